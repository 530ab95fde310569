/*
 * Koin definition for ShoppingProductDetailViewModel: invoke pulls ServerApiRepository out of the
 * supplied scope and constructs the view model around it.
 */
package com.telnotor.sha.id

import androidx.lifecycle.ViewModel
import com.telnotor.sha.repository.interfaces.ServerApiRepository
import com.telnotor.sha.viewmodel.ShoppingProductDetailViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class ShoppingProductDetailViewModelFactory: (Scope, ParametersHolder) -> ViewModel {
    /**
     * No other inputs feed construction.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): ViewModel =
        ShoppingProductDetailViewModel(scope.get<ServerApiRepository>())
}
