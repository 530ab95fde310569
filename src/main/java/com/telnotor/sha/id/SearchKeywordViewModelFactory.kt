/*
 * Builds SearchKeywordViewModel for Koin from two scope lookups, ServerApiRepository and
 * SearchKeywordRecordRepository, passed to the constructor in that order.
 */
package com.telnotor.sha.id

import androidx.lifecycle.ViewModel
import com.telnotor.sha.repository.interfaces.SearchKeywordRecordRepository
import com.telnotor.sha.repository.interfaces.ServerApiRepository
import com.telnotor.sha.viewmodel.SearchKeywordViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class SearchKeywordViewModelFactory: (Scope, ParametersHolder) -> ViewModel {
    /**
     * Both bindings must exist in the scope, and because ServerApiRepository is resolved first, a
     * missing one fails before the record repository is requested.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): ViewModel =
        SearchKeywordViewModel(scope.get<ServerApiRepository>(), scope.get<SearchKeywordRecordRepository>())
}
