/*
 * Creates an ApplyRefundViewModel on demand by resolving the ServerApiRepository it needs from the
 * Koin scope passed in.
 */
package com.telnotor.sha.id

import androidx.lifecycle.ViewModel
import com.telnotor.sha.repository.interfaces.ServerApiRepository
import com.telnotor.sha.viewmodel.ApplyRefundViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class ApplyRefundViewModelDefinition : Function2<Scope, ParametersHolder, ViewModel> {
    /**
     * Koin's get throws if no ServerApiRepository is registered, so ViewModel creation fails at
     * that point.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder) = ApplyRefundViewModel((scope.get<ServerApiRepository>(null, null)))
}
