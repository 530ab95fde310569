/*
 * Creates a ChooseCategoryOnPlatformViewModel for Koin and passes it the ServerApiRepository that
 * the given scope resolves.
 */
package com.telnotor.sha.id

import androidx.lifecycle.ViewModel
import com.telnotor.sha.repository.interfaces.ServerApiRepository
import com.telnotor.sha.viewmodel.ChooseCategoryOnPlatformViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Koin throws when this runs if the scope has no ServerApiRepository definition.
 */
val chooseCategoryOnPlatformViewModelFactory: (Scope, ParametersHolder) -> ViewModel = {
    scope: Scope, parameters: ParametersHolder ->
    ChooseCategoryOnPlatformViewModel(scope.get<ServerApiRepository>())
}
