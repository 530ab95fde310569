/*
 * Koin definition creating an OrderDetailPackingViewModel, whose ServerApiRepository dependency is
 * fetched from the scope each time.
 */
package com.telnotor.sha.id

import androidx.lifecycle.ViewModel
import com.telnotor.sha.repository.interfaces.ServerApiRepository
import com.telnotor.sha.viewmodel.OrderDetailPackingViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class OrderDetailPackingViewModelDefinition : Function2<Scope, ParametersHolder, ViewModel> {
    /**
     * The ParametersHolder goes unused; the unqualified repository lookup throws if no such
     * binding is registered.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder) = OrderDetailPackingViewModel(
        (scope.get<ServerApiRepository>(
            null,
            null
        ))
    )
}
