/*
 * Creates a DMSecPaymentViewModel for Koin and passes it the ServerApiRepository resolved from the
 * scope.
 */
package com.telnotor.sha.id

import androidx.lifecycle.ViewModel
import com.telnotor.sha.repository.interfaces.ServerApiRepository
import com.telnotor.sha.viewmodel.DMSecPaymentViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Each call returns a new view model instance, exposed as the ViewModel supertype.
 */
val dmSecPaymentViewModelFactory: (Scope, ParametersHolder) -> ViewModel = { scope: Scope, parameters: ParametersHolder ->
    DMSecPaymentViewModel(scope.get<ServerApiRepository>())
}
