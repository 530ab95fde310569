/*
 * Loads the services a platform supports and marks the ones the caller already picked, for a
 * screen that adds special services. init stores the platform, position, item id and current
 * picks. onCreate then calls retry, which requests the list and publishes it with matching entries
 * flagged as selected. Errors clear the loading flag and post a message.
 */
package com.telnotor.sha.viewmodel

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.telnotor.sha.data.remote.entity.EntityGetSupportedService
import com.telnotor.sha.enumeration.PlatformType
import com.telnotor.sha.enumeration.StatusCode
import com.telnotor.sha.listener.OnCallServerListener
import com.telnotor.sha.repository.interfaces.ServerApiRepository
import org.json.JSONObject

class AddSpecialServiceByPurchasingAgentViewModel(private val serverApiRepository: ServerApiRepository) :
    ViewModel(), DefaultLifecycleObserver {

    val isLoading = MutableLiveData<Boolean>()
    val failedMessage = MutableLiveData<String>()
    val entityGetSupportedService = MutableLiveData<EntityGetSupportedService>()

    /**
     * Set by init and read back by the caller; reading it before init throws.
     */
    lateinit var itemId: String

    /**
     * Stays -1 until init supplies the position, and only this class can change it.
     */
    var index: Int = -1
        private set

    private lateinit var platformType: PlatformType

    /**
     * The caller's existing picks, matched by id to pre-select entries in the loaded list.
     */
    private lateinit var selectServiceTypeList: ArrayList<EntityGetSupportedService.ServiceTypes>

    /**
     * Fetches at once, so init must be called before this observer is attached; otherwise reading
     * platformType throws UninitializedPropertyAccessException.
     */
    override fun onCreate(owner: LifecycleOwner) {
        retry()
    }

    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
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

    //初始化
    fun init(
        platformType: PlatformType,
        index: Int,
        itemId: String,
        selectServiceTypeList: ArrayList<EntityGetSupportedService.ServiceTypes>
    ) {
        this.index = index
        this.platformType = platformType
        this.itemId = itemId
        this.selectServiceTypeList = selectServiceTypeList
    }

    /**
     * Reloads the list with the stored platform, for example after a failure.
     */
    fun retry() {
        getSupportedService()
    }

    private fun getSupportedService() {
        serverApiRepository.getSupportedService(platformType.id) {
            object : OnCallServerListener {
                override fun onStart() {
                    super.onStart()
                }

                override fun onFinish() {
                    super.onFinish()
                }

                override fun onSuccessful(result: JSONObject) {
                    // Assigns value directly, which LiveData only allows on the main thread.
                    entityGetSupportedService.value =
                        EntityGetSupportedService(result).apply {
                            // For each earlier pick, the first service with the same id is flagged
                            // and ids not in the new list are skipped; picks 3 and 9 against
                            // services 1 to 5 flag only 3.
                            selectServiceTypeList.forEach { selectServiceType ->
                                getMServiceTypeList().firstOrNull { it.id == selectServiceType.id }
                                    ?.isSelected = true
                            }
                        }
                }

                override fun onError(message: String) {
                    // onError posts null as the message, while onFailed below passes the server
                    // text.
                    failedMessage.value = null
                    isLoading.value = false
                }

                override fun onFailed(message: String, statusCode: StatusCode) {
                    failedMessage.value = message
                    isLoading.value = false
                }
            }
        }
    }


}
