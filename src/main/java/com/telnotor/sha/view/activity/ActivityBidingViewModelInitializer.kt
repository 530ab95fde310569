/*
 * Produces a BidingViewModel when invoked, so an instance can act as the factory function for an
 * activity's view model. Each call resolves it through Koin using the activity's ViewModelStore
 * and Koin scope. Extras come from the supplied producer when there is one, otherwise from the
 * activity's default creation extras.
 */
package com.telnotor.sha.view.activity

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras
import com.telnotor.sha.viewmodel.BidingViewModel
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.viewmodel.resolveViewModel

class ActivityBidingViewModelInitializer(
    private val activity: ComponentActivity,
    private val qualifier: Qualifier?,
    private val extrasProducer: (() -> CreationExtras)?,
    private val parameters: (() -> ParametersHolder)?
) : () -> BidingViewModel {
    override fun invoke(): BidingViewModel {

        val viewModelStore = activity.viewModelStore
        val extras = extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras
        val scope = activity.getKoinScope()

        return resolveViewModel<BidingViewModel>(
            vmClass = BidingViewModel::class, viewModelStore = viewModelStore,
            extras = extras, key = null,
            qualifier = qualifier, scope = scope, parameters = parameters
        )
    }
}
