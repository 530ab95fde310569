/*
 * Creates a DMOverSeaDeliveredViewModel for Koin and passes it the ServerApiRepository resolved
 * from the scope.
 */
package com.telnotor.sha.id

import androidx.lifecycle.ViewModel
import com.telnotor.sha.repository.interfaces.ServerApiRepository
import com.telnotor.sha.viewmodel.DMOverSeaDeliveredViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * The repository lookup happens on every call, so it follows whatever the scope currently binds.
 */
val dmOverSeaDeliveredViewModelFactory: (Scope, ParametersHolder) -> ViewModel = { scope: Scope, parameters: ParametersHolder ->
    DMOverSeaDeliveredViewModel(scope.get<ServerApiRepository>())
}
