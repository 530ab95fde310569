/*
 * Creates a DMDeliverReadyViewModel for Koin and passes it the ServerApiRepository resolved from
 * the scope.
 */
package com.telnotor.sha.id

import androidx.lifecycle.ViewModel
import com.telnotor.sha.repository.interfaces.ServerApiRepository
import com.telnotor.sha.viewmodel.DMDeliverReadyViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * The (Scope, ParametersHolder) shape matches a Koin definition lambda, whose receiver is the
 * scope.
 */
val dmDeliverReadyViewModelFactory: (Scope, ParametersHolder) -> ViewModel = { scope: Scope, parameters: ParametersHolder ->
    DMDeliverReadyViewModel(scope.get<ServerApiRepository>())
}
