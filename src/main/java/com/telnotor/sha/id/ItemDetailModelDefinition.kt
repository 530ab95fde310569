/*
 * Koin factory returning an ItemDetailModel constructed with the ServerApiRepository looked up in
 * the given scope.
 */
package com.telnotor.sha.id

import androidx.lifecycle.ViewModel
import com.telnotor.sha.repository.interfaces.ServerApiRepository
import com.telnotor.sha.viewmodel.ItemDetailModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class ItemDetailModelDefinition : Function2<Scope, ParametersHolder, ViewModel> {
    /**
     * The nested parentheses only group the expression; the single resolved repository is the
     * constructor's sole argument.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder) = ItemDetailModel(((scope.get<ServerApiRepository>(null, null))))
}
