/*
 * Builds an AddSpecialServiceByPurchasingAgentViewModel for Koin, taking its ServerApiRepository
 * from the scope passed in.
 */
package com.telnotor.sha.id

import androidx.lifecycle.ViewModel
import com.telnotor.sha.repository.interfaces.ServerApiRepository
import com.telnotor.sha.viewmodel.AddSpecialServiceByPurchasingAgentViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class AddSpecialServiceByPurchasingAgentViewModelFactory : (Scope, ParametersHolder) -> ViewModel {
    /**
     * Each call constructs a new view model, and scope.get throws if the scope has no
     * ServerApiRepository binding.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): ViewModel =
        AddSpecialServiceByPurchasingAgentViewModel(scope.get<ServerApiRepository>())
}
