/*
 * Builds SplashViewModel for Koin from two scope lookups, ServerApiRepository and
 * ExternalServerApiRepository, so both must be registered before the splash view model is
 * requested.
 */
package com.telnotor.sha.id

import androidx.lifecycle.ViewModel
import com.telnotor.sha.repository.interfaces.ExternalServerApiRepository
import com.telnotor.sha.repository.interfaces.ServerApiRepository
import com.telnotor.sha.viewmodel.SplashViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class SplashViewModelFactory: (Scope, ParametersHolder) -> ViewModel {
    /**
     * Argument order matters here because the constructor takes ServerApiRepository first and
     * ExternalServerApiRepository second.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): ViewModel =
        SplashViewModel(scope.get<ServerApiRepository>(), scope.get<ExternalServerApiRepository>())
}
