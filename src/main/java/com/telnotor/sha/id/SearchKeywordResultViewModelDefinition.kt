/*
 * Koin factory that builds a SearchKeywordResultViewModel from two scope-resolved dependencies:
 * the ServerApiRepository and the SearchKeywordRecordRepository.
 */
package com.telnotor.sha.id

import androidx.lifecycle.ViewModel
import com.telnotor.sha.repository.interfaces.SearchKeywordRecordRepository
import com.telnotor.sha.repository.interfaces.ServerApiRepository
import com.telnotor.sha.viewmodel.SearchKeywordResultViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class SearchKeywordResultViewModelDefinition : Function2<Scope, ParametersHolder, ViewModel> {
    /**
     * Arguments are positional, so the server repository must stay first; each lookup is
     * unqualified and throws if its binding is absent.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder) = SearchKeywordResultViewModel(
        (scope.get<ServerApiRepository>(null, null)),
        (scope.get<SearchKeywordRecordRepository>(null, null))
    )
}
