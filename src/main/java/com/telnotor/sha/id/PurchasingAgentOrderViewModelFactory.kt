/*
 * Builds PurchasingAgentOrderViewModel for Koin, with the scope's ServerApiRepository as its only
 * constructor argument.
 */
package com.telnotor.sha.id

import androidx.lifecycle.ViewModel
import com.telnotor.sha.repository.interfaces.ServerApiRepository
import com.telnotor.sha.viewmodel.PurchasingAgentOrderViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class PurchasingAgentOrderViewModelFactory: (Scope, ParametersHolder) -> ViewModel {
    /**
     * The repository lookup occurs inside invoke, so creating this factory object does not touch
     * Koin.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): ViewModel =
        PurchasingAgentOrderViewModel(scope.get<ServerApiRepository>())
}
