/*
 * Creates the HomeViewModel for Koin and passes it the ServerApiRepository resolved from the
 * scope.
 */
package com.telnotor.sha.id

import androidx.lifecycle.ViewModel
import com.telnotor.sha.repository.interfaces.ServerApiRepository
import com.telnotor.sha.viewmodel.HomeViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Each call makes a new HomeViewModel, exposed as the ViewModel supertype.
 */
val homeViewModelFactory: (Scope, ParametersHolder) -> ViewModel = {
    scope: Scope, parameters: ParametersHolder ->
    HomeViewModel(scope.get<ServerApiRepository>())
}
