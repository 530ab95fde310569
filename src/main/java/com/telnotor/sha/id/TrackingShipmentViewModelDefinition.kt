/*
 * Builds a TrackingShipmentViewModel for Koin, resolving the ServerApiRepository it depends on
 * from the given scope.
 */
package com.telnotor.sha.id

import androidx.lifecycle.ViewModel
import com.telnotor.sha.repository.interfaces.ServerApiRepository
import com.telnotor.sha.viewmodel.TrackingShipmentViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class TrackingShipmentViewModelDefinition : Function2<Scope, ParametersHolder, ViewModel> {
    /**
     * Each invocation yields a separate ViewModel; the ParametersHolder argument never reaches the
     * constructor.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder) = TrackingShipmentViewModel(
        (scope.get<ServerApiRepository>(
            null,
            null
        ))
    )
}
