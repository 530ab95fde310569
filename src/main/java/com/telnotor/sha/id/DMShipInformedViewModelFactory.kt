/*
 * Creates a DMShipInformedViewModel for Koin and passes it the ServerApiRepository resolved from
 * the scope.
 */
package com.telnotor.sha.id

import androidx.lifecycle.ViewModel
import com.telnotor.sha.repository.interfaces.ServerApiRepository
import com.telnotor.sha.viewmodel.DMShipInformedViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * The scope lookup throws when no ServerApiRepository definition is registered in it.
 */
val dmShipInformedViewModelFactory: (Scope, ParametersHolder) -> ViewModel = {
    scope: Scope, parameters: ParametersHolder ->
    DMShipInformedViewModel(scope.get<ServerApiRepository>())
}
