/*
 * Produces ShopCartViewModel for Koin, resolving the ServerApiRepository it wraps from the scope
 * given to invoke.
 */
package com.telnotor.sha.id

import androidx.lifecycle.ViewModel
import com.telnotor.sha.repository.interfaces.ServerApiRepository
import com.telnotor.sha.viewmodel.ShopCartViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class ShopCartViewModelFactory: (Scope, ParametersHolder) -> ViewModel {
    /**
     * The lookup happens per call, so each new view model gets whatever the scope currently
     * resolves.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): ViewModel =
        ShopCartViewModel(scope.get<ServerApiRepository>())
}
