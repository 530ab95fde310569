/*
 * Acts as a factory function that resolves an ItemDetailModel through Koin, using the given
 * activity's view model store and Koin scope. The qualifier, creation extras and parameter
 * producers are passed straight through to the resolution. The OptIn is needed because both
 * getKoinScope and resolveViewModel are Koin internal API.
 */
package com.telnotor.sha.view.activity

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewmodel.CreationExtras
import com.telnotor.sha.viewmodel.ItemDetailModel
import org.koin.android.ext.android.getKoinScope
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.viewmodel.resolveViewModel

@OptIn(KoinInternalApi::class)
class ItemDetailModelProvider(
    private val activity: ComponentActivity,
    private val qualifier: Qualifier?,
    private val extrasProducer: (() -> CreationExtras)?,
    private val parameters: (() -> ParametersHolder)?
) :
    () -> ViewModel {
    /**
     * The result is typed as ViewModel, so callers must cast it to ItemDetailModel.
     */
    override operator fun invoke(): ViewModel {
        val viewModelStore = activity.viewModelStore
        // Falls back to the activity's default extras when no producer is given or it yields null
        val extras = extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras
        val koinScope = activity.getKoinScope()
        return resolveViewModel(
            ItemDetailModel::class,
            viewModelStore,
            extras = extras,
            qualifier = qualifier,
            scope = koinScope,
            parameters = parameters,
        )
    }
}
