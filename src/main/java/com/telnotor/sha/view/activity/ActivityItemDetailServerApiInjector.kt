/*
 * Resolves a ServerApiRepository on demand from the Koin scope of the given component, passing on
 * the optional qualifier and parameter producer. Each invoke asks the scope again, and the object
 * keeps no result itself.
 */
package com.telnotor.sha.view.activity

import android.content.ComponentCallbacks
import com.telnotor.sha.repository.interfaces.ServerApiRepository
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

private class ActivityItemDetailServerApiInjector(
    private val thisInject: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : Function0<ServerApiRepository> {

    override fun invoke(): ServerApiRepository {
        return thisInject.getKoinScope().get(qualifier, parameters)
    }

}
