/*
 * Builds ItemsBySellerViewModel for Koin by fetching ServerApiRepository from the supplied scope.
 */
package com.telnotor.sha.id

import androidx.lifecycle.ViewModel
import com.telnotor.sha.repository.interfaces.ServerApiRepository
import com.telnotor.sha.viewmodel.ItemsBySellerViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class ItemsBySellerViewModelFactory: (Scope, ParametersHolder) -> ViewModel {
    /**
     * Resolution happens at call time, so the view model gets whichever ServerApiRepository the
     * calling scope provides.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): ViewModel =
        ItemsBySellerViewModel(scope.get<ServerApiRepository>())
}
