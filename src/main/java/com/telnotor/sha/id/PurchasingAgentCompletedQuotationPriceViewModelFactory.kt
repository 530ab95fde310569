/*
 * Constructs PurchasingAgentCompletedQuotationPriceViewModel for Koin as a plain function object
 * of type (Scope, ParametersHolder) -> ViewModel, so it fits wherever Koin expects a definition
 * lambda.
 */
package com.telnotor.sha.id

import androidx.lifecycle.ViewModel
import com.telnotor.sha.repository.interfaces.ServerApiRepository
import com.telnotor.sha.viewmodel.PurchasingAgentCompletedQuotationPriceViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class PurchasingAgentCompletedQuotationPriceViewModelFactory: (Scope, ParametersHolder) -> ViewModel {
    /**
     * Its single dependency, ServerApiRepository, is taken from the scope.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): ViewModel =
        PurchasingAgentCompletedQuotationPriceViewModel(scope.get<ServerApiRepository>())
}
