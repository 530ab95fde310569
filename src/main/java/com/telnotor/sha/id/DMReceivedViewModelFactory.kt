/*
 * Creates a DMReceivedViewModel for Koin and passes it the ServerApiRepository resolved from the
 * scope.
 */
package com.telnotor.sha.id

import androidx.lifecycle.ViewModel
import com.telnotor.sha.repository.interfaces.ServerApiRepository
import com.telnotor.sha.viewmodel.DMReceivedViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * If the scope has no ServerApiRepository, Koin throws and no view model is made.
 */
val dmReceivedViewModelFactory: (Scope, ParametersHolder) -> ViewModel = { scope: Scope, parameters: ParametersHolder ->
    DMReceivedViewModel(scope.get<ServerApiRepository>())
}
