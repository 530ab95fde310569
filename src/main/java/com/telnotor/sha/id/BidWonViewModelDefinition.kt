/*
 * Supplies Koin with a fresh BidWonViewModel wired to whatever ServerApiRepository the calling
 * scope resolves.
 */
package com.telnotor.sha.id

import androidx.lifecycle.ViewModel
import com.telnotor.sha.repository.interfaces.ServerApiRepository
import com.telnotor.sha.viewmodel.BidWonViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class BidWonViewModelDefinition : Function2<Scope, ParametersHolder, ViewModel> {
    /**
     * A null qualifier selects the default repository binding, and the null parameters pass
     * nothing on to it.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder) = BidWonViewModel((scope.get<ServerApiRepository>(null, null)))
}
