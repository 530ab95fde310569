/*
 * Creates PurchasingAgentNotBuyViewModel for Koin, handing it the ServerApiRepository that the
 * given scope resolves.
 */
package com.telnotor.sha.id

import androidx.lifecycle.ViewModel
import com.telnotor.sha.repository.interfaces.ServerApiRepository
import com.telnotor.sha.viewmodel.PurchasingAgentNotBuyViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class PurchasingAgentNotBuyViewModelFactory: (Scope, ParametersHolder) -> ViewModel {
    /**
     * Each invocation returns a new view model, and any reuse across calls depends on how Koin
     * registers this factory.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): ViewModel =
        PurchasingAgentNotBuyViewModel(scope.get<ServerApiRepository>())
}
