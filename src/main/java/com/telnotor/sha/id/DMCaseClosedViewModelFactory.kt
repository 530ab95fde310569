/*
 * Creates a DMCaseClosedViewModel for Koin and passes it the ServerApiRepository resolved from the
 * scope.
 */
package com.telnotor.sha.id

import androidx.lifecycle.ViewModel
import com.telnotor.sha.repository.interfaces.ServerApiRepository
import com.telnotor.sha.viewmodel.DMCaseClosedViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Each call builds a new view model, and the declared result type is the ViewModel supertype.
 */
val dmCaseClosedViewModelFactory: (Scope, ParametersHolder) -> ViewModel = {
    scope: Scope, parameters: ParametersHolder ->
    DMCaseClosedViewModel(scope.get<ServerApiRepository>())
}
