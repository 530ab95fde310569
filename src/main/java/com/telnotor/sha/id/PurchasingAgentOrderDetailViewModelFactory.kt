/*
 * Koin calls this factory to build PurchasingAgentOrderDetailViewModel, and it resolves the
 * ServerApiRepository dependency from the supplied scope.
 */
package com.telnotor.sha.id

import androidx.lifecycle.ViewModel
import com.telnotor.sha.repository.interfaces.ServerApiRepository
import com.telnotor.sha.viewmodel.PurchasingAgentOrderDetailViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class PurchasingAgentOrderDetailViewModelFactory: (Scope, ParametersHolder) -> ViewModel {
    /**
     * The ViewModel base type is returned to match the function type the class implements.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): ViewModel =
        PurchasingAgentOrderDetailViewModel(scope.get<ServerApiRepository>())
}
