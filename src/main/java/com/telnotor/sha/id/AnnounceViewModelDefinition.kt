/*
 * Koin factory that builds an AnnounceViewModel, pulling its ServerApiRepository from the given
 * scope each time it is invoked.
 */
package com.telnotor.sha.id

import androidx.lifecycle.ViewModel
import com.telnotor.sha.repository.interfaces.ServerApiRepository
import com.telnotor.sha.viewmodel.AnnounceViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class AnnounceViewModelDefinition : Function2<Scope, ParametersHolder, ViewModel> {
    /**
     * The ParametersHolder is ignored; the two nulls request the unqualified binding with no extra
     * parameters.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder) = AnnounceViewModel((scope.get<ServerApiRepository>(null, null)))
}
