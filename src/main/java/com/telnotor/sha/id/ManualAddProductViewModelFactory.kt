/*
 * Supplies ManualAddProductViewModel to Koin, constructing it around the ServerApiRepository
 * resolved from the scope passed to invoke.
 */
package com.telnotor.sha.id

import androidx.lifecycle.ViewModel
import com.telnotor.sha.repository.interfaces.ServerApiRepository
import com.telnotor.sha.viewmodel.ManualAddProductViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class ManualAddProductViewModelFactory: (Scope, ParametersHolder) -> ViewModel {
    /**
     * If the scope has no ServerApiRepository definition, get throws and no view model is built.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): ViewModel =
        ManualAddProductViewModel(scope.get<ServerApiRepository>())
}
