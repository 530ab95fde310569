/*
 * Creates CreatePurchasingAgentOrderViewModel for Koin, injecting the ServerApiRepository resolved
 * from whichever scope Koin hands to invoke.
 */
package com.telnotor.sha.id

import androidx.lifecycle.ViewModel
import com.telnotor.sha.repository.interfaces.ServerApiRepository
import com.telnotor.sha.viewmodel.CreatePurchasingAgentOrderViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class CreatePurchasingAgentOrderViewModelFactory : (Scope, ParametersHolder) -> ViewModel {
    /**
     * The repository is looked up on every call, so its binding must be registered before the view
     * model is first requested.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): ViewModel =
        CreatePurchasingAgentOrderViewModel(scope.get<ServerApiRepository>())
}
