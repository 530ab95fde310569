/*
 * Creates a PopupEventBannerViewModel for Koin and passes it the ServerApiRepository resolved from
 * the scope.
 */
package com.telnotor.sha.id

import androidx.lifecycle.ViewModel
import com.telnotor.sha.repository.interfaces.ServerApiRepository
import com.telnotor.sha.viewmodel.PopupEventBannerViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Each call makes a new view model, and Koin throws if the scope has no ServerApiRepository.
 */
val popupEventBannerViewModelFactory: (Scope, ParametersHolder) -> ViewModel = { scope: Scope, parameters: ParametersHolder ->
    PopupEventBannerViewModel(
        scope.get<ServerApiRepository>()
    )
}
