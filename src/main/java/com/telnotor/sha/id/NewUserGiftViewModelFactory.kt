/*
 * Creates a NewUserGiftViewModel for Koin with no injected dependencies.
 */
package com.telnotor.sha.id

import androidx.lifecycle.ViewModel
import com.telnotor.sha.viewmodel.NewUserGiftViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * The lambda never reads the scope, so it works in any Koin scope.
 */
val newUserGiftViewModelFactory: (Scope, ParametersHolder) -> ViewModel = { scope: Scope, parameters: ParametersHolder ->
    NewUserGiftViewModel()
}
