/*
 * Produces a MainViewModel for Koin by resolving the ServerApiRepository dependency from the
 * supplied scope.
 */
package com.telnotor.sha.id

import androidx.lifecycle.ViewModel
import com.telnotor.sha.repository.interfaces.ServerApiRepository
import com.telnotor.sha.viewmodel.MainViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class MainViewModelDefinition : Function2<Scope, ParametersHolder, ViewModel> {
    /**
     * Resolution happens at invoke time, so a missing repository binding surfaces only when the
     * ViewModel is requested.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder) = MainViewModel(((scope.get<ServerApiRepository>(null, null))))
}
