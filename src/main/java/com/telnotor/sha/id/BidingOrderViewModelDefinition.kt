/*
 * Koin definition producing a BidingOrderViewModel; its only dependency, ServerApiRepository,
 * comes from the scope at call time.
 */
package com.telnotor.sha.id

import androidx.lifecycle.ViewModel
import com.telnotor.sha.repository.interfaces.ServerApiRepository
import com.telnotor.sha.viewmodel.BidingOrderViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class BidingOrderViewModelDefinition : Function2<Scope, ParametersHolder, ViewModel> {
    /**
     * Runtime parameters handed to this factory are never forwarded, so callers cannot customise
     * the repository.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder) = BidingOrderViewModel((scope.get<ServerApiRepository>(null, null)))
}
