/*
 * Creates a QuestionListViewModel for Koin, wiring in the ServerApiRepository obtained from the
 * provided scope.
 */
package com.telnotor.sha.id

import androidx.lifecycle.ViewModel
import com.telnotor.sha.repository.interfaces.ServerApiRepository
import com.telnotor.sha.viewmodel.QuestionListViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class QuestionListViewModelDefinition : Function2<Scope, ParametersHolder, ViewModel> {
    /**
     * A new ViewModel is returned per call, and parameters supplied by the requester are not
     * consulted.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder) = QuestionListViewModel((scope.get<ServerApiRepository>(null, null)))
}
