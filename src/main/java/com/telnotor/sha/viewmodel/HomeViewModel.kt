/*
 * Loads the home screen data each time the observed lifecycle resumes. onResume calls retry, which
 * sends three separate repository requests: the app index, an ad banner and announcements. Each
 * success callback wraps the returned JSONObject in its entity and posts it to that entity's
 * LiveData. The requests are not chained, so their results can arrive in any order. Only the app
 * index request sets isLoading and failedMessage; the banner and announcement listeners override
 * onSuccessful alone.
 */
package com.telnotor.sha.viewmodel

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.telnotor.sha.data.remote.entity.AdBannerEntity
import com.telnotor.sha.data.remote.entity.EntityAnnounce
import com.telnotor.sha.data.remote.entity.EntityAppIndex
import com.telnotor.sha.enumeration.StatusCode
import com.telnotor.sha.listener.OnCallServerListener
import com.telnotor.sha.repository.interfaces.ServerApiRepository
import org.json.JSONObject

class HomeViewModel(private val serverApiRepository: ServerApiRepository) : ViewModel(),
  DefaultLifecycleObserver {

  val isLoading = MutableLiveData<Boolean>()
  val failedMessage = MutableLiveData<String>()
  val entityAppIndex = MutableLiveData<EntityAppIndex>()
  val adBannerEntity = MutableLiveData<AdBannerEntity>()
  val entityAnnounce = MutableLiveData<EntityAnnounce>()

  override fun onCreate(owner: LifecycleOwner) {
    super.onCreate(owner)
  }

  override fun onResume(owner: LifecycleOwner) {
    retry()
  }

  override fun onStart(owner: LifecycleOwner) {
    super.onStart(owner)
  }

  override fun onPause(owner: LifecycleOwner) {
    super.onPause(owner)
  }

  override fun onStop(owner: LifecycleOwner) {
    super.onStop(owner)
  }

  override fun onDestroy(owner: LifecycleOwner) {
    super.onDestroy(owner)
  }

  fun retry() {
    getAppIndex()
    getAdBanner()
    getAnnounces()
  }

  private fun getAppIndex() {
    // isLoading is raised here and lowered in each of the three callbacks below, so it follows
    // only the app index request and not the banner or announcements.
    isLoading.value = true
    serverApiRepository.appIndex({ object : OnCallServerListener {
      override fun onSuccessful(result: JSONObject) {
        entityAppIndex.value = EntityAppIndex(result)
        isLoading.value = false
      }

      override fun onFailed(message: String, statusCode: StatusCode) {
        failedMessage.value = message
        isLoading.value = false
      }

      override fun onError(message: String) {
        // onError posts null instead of its message, so observers get no text in this case, unlike
        // onFailed.
        failedMessage.value = null
        isLoading.value = false
      }
    } })
  }

  private fun getAdBanner() {
    serverApiRepository.getAdBanner({ object : OnCallServerListener {
      override fun onSuccessful(result: JSONObject) {
        adBannerEntity.value = AdBannerEntity(result)
      }
    } })
  }

  private fun getAnnounces() {
    serverApiRepository.getNotice(
        page = 1,
        notice_type = "1",
        count = 3,
        { object : OnCallServerListener {
          override fun onSuccessful(result: JSONObject) {
            entityAnnounce.value = EntityAnnounce(result)
          }
        } }
    )
  }

}
