/*
 * Creates a DeliverManagementViewModel for Koin, taking the ServerApiRepository from the scope
 * handed to invoke.
 */
package com.telnotor.sha.id

import androidx.lifecycle.ViewModel
import com.telnotor.sha.repository.interfaces.ServerApiRepository
import com.telnotor.sha.viewmodel.DeliverManagementViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class DeliverManagementViewModelDefinition : Function2<Scope, ParametersHolder, ViewModel> {
    /**
     * Both null arguments mean the default binding is resolved without any definition parameters
     * being forwarded.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder) = DeliverManagementViewModel((scope.get<ServerApiRepository>(null, null)))
}
