/*
 * Koin definition that produces a TrackingShipmentDetailViewModel, fetching its
 * ServerApiRepository from the scope passed to invoke.
 */
package com.telnotor.sha.id

import androidx.lifecycle.ViewModel
import com.telnotor.sha.repository.interfaces.ServerApiRepository
import com.telnotor.sha.viewmodel.TrackingShipmentDetailViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class TrackingShipmentDetailViewModelDefinition : Function2<Scope, ParametersHolder, ViewModel> {
    /**
     * Lookup is unqualified and parameterless, so the default repository binding is required or
     * Koin throws here.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder) = TrackingShipmentDetailViewModel(
        (scope.get<ServerApiRepository>(
            null,
            null
        ))
    )
}
