/*
 * Constructs a ChangeAccountByUploadViewModel for Koin, fetching the shared ServerApiRepository
 * binding from the scope it is given.
 */
package com.telnotor.sha.id

import androidx.lifecycle.ViewModel
import com.telnotor.sha.repository.interfaces.ServerApiRepository
import com.telnotor.sha.viewmodel.ChangeAccountByUploadViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class ChangeAccountByUploadViewModelDefinition : Function2<Scope, ParametersHolder, ViewModel> {
    /**
     * The return type is inferred as the concrete ViewModel, which still satisfies the Function2
     * ViewModel result.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder) = ChangeAccountByUploadViewModel((scope.get<ServerApiRepository>(null, null)))
}
