/*
 * Supplies PurchasingAgentWaitingQuotationPriceViewModel to Koin, pulling ServerApiRepository from
 * the scope provided when Koin invokes the factory.
 */
package com.telnotor.sha.id

import androidx.lifecycle.ViewModel
import com.telnotor.sha.repository.interfaces.ServerApiRepository
import com.telnotor.sha.viewmodel.PurchasingAgentWaitingQuotationPriceViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class PurchasingAgentWaitingQuotationPriceViewModelFactory: (Scope, ParametersHolder) -> ViewModel {
    /**
     * scope.get throws when no ServerApiRepository is bound, which stops view model creation.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): ViewModel =
        PurchasingAgentWaitingQuotationPriceViewModel(scope.get<ServerApiRepository>())
}
