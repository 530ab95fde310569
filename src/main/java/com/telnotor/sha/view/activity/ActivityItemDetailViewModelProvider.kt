/*
 * Supplies the ItemDetailModel view model for an activity through Koin, for use as a deferred
 * producer. The model is resolved against the activity's ViewModelStore and Koin scope, so
 * repeated invokes return the instance that the store already holds.
 */
package com.telnotor.sha.view.activity

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras
import com.telnotor.sha.viewmodel.ItemDetailModel
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

private class ActivityItemDetailViewModelProvider(
    private val activity: ComponentActivity,
    private val qualifier: Qualifier?,
    private val extrasProducer: (() -> CreationExtras)?,
    private val parameters: (() -> ParametersHolder)?
) : Function0<ItemDetailModel> {

    /**
     * Custom creation extras are used when extrasProducer is given, and otherwise the activity's
     * default extras apply. The null argument is the view model key, so the default key for the
     * class is used.
     */
    override fun invoke(): ItemDetailModel {
        return resolveViewModel(
            ItemDetailModel::class, activity.viewModelStore, null,
            extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras,
            qualifier, this.activity.getKoinScope(), parameters
        )
    }

}
