/*
 * Constructs ViewLogViewModel for Koin, resolving ServerApiRepository from the scope passed to
 * invoke.
 */
package com.telnotor.sha.id

import androidx.lifecycle.ViewModel
import com.telnotor.sha.repository.interfaces.ServerApiRepository
import com.telnotor.sha.viewmodel.ViewLogViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class ViewLogViewModelFactory: (Scope, ParametersHolder) -> ViewModel {
    /**
     * A missing binding makes scope.get throw before construction.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): ViewModel =
        ViewLogViewModel(scope.get<ServerApiRepository>())
}
