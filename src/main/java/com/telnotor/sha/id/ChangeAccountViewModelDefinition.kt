/*
 * Builds a ChangeAccountViewModel whenever Koin calls this definition, injecting the
 * ServerApiRepository found in the supplied scope.
 */
package com.telnotor.sha.id

import androidx.lifecycle.ViewModel
import com.telnotor.sha.repository.interfaces.ServerApiRepository
import com.telnotor.sha.viewmodel.ChangeAccountViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class ChangeAccountViewModelDefinition : Function2<Scope, ParametersHolder, ViewModel> {
    /**
     * Each call returns a new instance; nothing is cached here, and incoming parameters are not
     * used.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder) = ChangeAccountViewModel((scope.get<ServerApiRepository>(null, null)))
}
