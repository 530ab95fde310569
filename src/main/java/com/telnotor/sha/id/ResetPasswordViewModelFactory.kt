/*
 * Creates ResetPasswordViewModel for Koin, injecting the ServerApiRepository resolved from the
 * calling scope.
 */
package com.telnotor.sha.id

import androidx.lifecycle.ViewModel
import com.telnotor.sha.repository.interfaces.ServerApiRepository
import com.telnotor.sha.viewmodel.ResetPasswordViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class ResetPasswordViewModelFactory: (Scope, ParametersHolder) -> ViewModel {
    /**
     * Each invocation yields a separate view model instance built around that repository.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): ViewModel =
        ResetPasswordViewModel(scope.get<ServerApiRepository>())
}
