/*
 * Supplies Koin with a CommodityFilterViewModel through the (Scope, ParametersHolder) function
 * shape that Koin definitions accept.
 */
package com.telnotor.sha.id

import androidx.lifecycle.ViewModel
import com.telnotor.sha.viewmodel.CommodityFilterViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class CommodityFilterViewModelFactory: (Scope, ParametersHolder) -> ViewModel {
    /**
     * Needs nothing from the scope, so each call just constructs a new view model.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): ViewModel = CommodityFilterViewModel()
}
