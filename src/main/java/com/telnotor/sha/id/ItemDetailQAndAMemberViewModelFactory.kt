/*
 * Creates an ItemDetailQAndAMemberViewModel for Koin and passes it the ServerApiRepository
 * resolved from the scope.
 */
package com.telnotor.sha.id

import androidx.lifecycle.ViewModel
import com.telnotor.sha.repository.interfaces.ServerApiRepository
import com.telnotor.sha.viewmodel.ItemDetailQAndAMemberViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Koin throws when this runs if no ServerApiRepository can be resolved in the scope.
 */
val itemDetailQAndAMemberViewModelFactory: (Scope, ParametersHolder) -> ViewModel = {
    scope: Scope, parameters: ParametersHolder ->
    ItemDetailQAndAMemberViewModel(scope.get<ServerApiRepository>())
}
