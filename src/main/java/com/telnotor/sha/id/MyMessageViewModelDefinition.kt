/*
 * Builds a MyMessageViewModel on request, injecting the ServerApiRepository that the passed Koin
 * scope resolves.
 */
package com.telnotor.sha.id

import androidx.lifecycle.ViewModel
import com.telnotor.sha.repository.interfaces.ServerApiRepository
import com.telnotor.sha.viewmodel.MyMessageViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class MyMessageViewModelDefinition : Function2<Scope, ParametersHolder, ViewModel> {
    /**
     * Passing null for qualifier and parameters targets the plain, unnamed repository definition
     * with nothing forwarded.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder) = MyMessageViewModel((scope.get<ServerApiRepository>(null, null)))
}
