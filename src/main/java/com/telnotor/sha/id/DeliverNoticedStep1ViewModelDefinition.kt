/*
 * Supplies a DeliverNoticedStep1ViewModel to Koin, built around the ServerApiRepository resolved
 * from the caller's scope.
 */
package com.telnotor.sha.id

import androidx.lifecycle.ViewModel
import com.telnotor.sha.repository.interfaces.ServerApiRepository
import com.telnotor.sha.viewmodel.DeliverNoticedStep1ViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class DeliverNoticedStep1ViewModelDefinition : Function2<Scope, ParametersHolder, ViewModel> {
    /**
     * Any values in the ParametersHolder are discarded; only the scope contributes to the
     * constructed ViewModel.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder) = DeliverNoticedStep1ViewModel((scope.get<ServerApiRepository>(null, null)))
}
