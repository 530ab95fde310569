/*
 * Holds a server repository and uses the annotated LifecycleObserver API, so onResume is called on
 * each ON_RESUME event of the lifecycle it is added to.
 */
package com.telnotor.sha.viewmodel

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ViewModel
import com.telnotor.sha.repository.interfaces.ServerApiRepository

class ItemDetailQAndAMemberViewModel(private val serverApiRepository: ServerApiRepository) : ViewModel(),
  LifecycleObserver {

  @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
  fun onResume() {

  }
}
