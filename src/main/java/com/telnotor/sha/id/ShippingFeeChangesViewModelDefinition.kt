/*
 * Supplies a ShippingFeeChangesViewModel to Koin, constructed with the ServerApiRepository
 * resolved from the scope at invocation.
 */
package com.telnotor.sha.id

import androidx.lifecycle.ViewModel
import com.telnotor.sha.repository.interfaces.ServerApiRepository
import com.telnotor.sha.viewmodel.ShippingFeeChangesViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class ShippingFeeChangesViewModelDefinition : Function2<Scope, ParametersHolder, ViewModel> {
    /**
     * Both nulls pick the default repository binding; any caller-supplied ParametersHolder values
     * are left unused.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder) = ShippingFeeChangesViewModel((scope.get<ServerApiRepository>(null, null)))
}
