/*
 * Koin definition that creates a ChooseCategoryViewModel, resolving its ServerApiRepository
 * dependency from the scope on every invocation.
 */
package com.telnotor.sha.id

import androidx.lifecycle.ViewModel
import com.telnotor.sha.repository.interfaces.ServerApiRepository
import com.telnotor.sha.viewmodel.ChooseCategoryViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class ChooseCategoryViewModelDefinition : Function2<Scope, ParametersHolder, ViewModel> {
    /**
     * Lookup uses no qualifier and no parameters, so the default ServerApiRepository registration
     * must exist or Koin throws.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder) = ChooseCategoryViewModel(
        (scope.get<ServerApiRepository>(
            null,
            null
        ))
    )
}
