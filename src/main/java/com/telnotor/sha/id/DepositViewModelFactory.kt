/*
 * Koin factory for DepositViewModel: invoke resolves ServerApiRepository from the given scope and
 * passes it to the constructor.
 */
package com.telnotor.sha.id

import androidx.lifecycle.ViewModel
import com.telnotor.sha.repository.interfaces.ServerApiRepository
import com.telnotor.sha.viewmodel.DepositViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class DepositViewModelFactory: (Scope, ParametersHolder) -> ViewModel {
    /**
     * Returns a new instance on each call.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): ViewModel =
        DepositViewModel(scope.get<ServerApiRepository>())
}
