/*
 * Produces ItemsByCategoryViewModel instances for Koin, wiring in the ServerApiRepository found in
 * the scope supplied at creation time.
 */
package com.telnotor.sha.id

import androidx.lifecycle.ViewModel
import com.telnotor.sha.repository.interfaces.ServerApiRepository
import com.telnotor.sha.viewmodel.ItemsByCategoryViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class ItemsByCategoryViewModelFactory: (Scope, ParametersHolder) -> ViewModel {
    /**
     * The block body behaves the same as the expression bodies elsewhere, and a missing repository
     * binding makes scope.get throw.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): ViewModel {
        return ItemsByCategoryViewModel(scope.get<ServerApiRepository>())
    }
}
