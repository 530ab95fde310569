/*
 * Exposes the customer service page settings to the UI. Once registered as a lifecycle observer,
 * onCreate copies the stored config into customerServicePage.
 */
package com.telnotor.sha.viewmodel

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.telnotor.sha.data.local.sharedpreferences.AppConfigInfo
import com.telnotor.sha.data.remote.entity.AppConfigEntity

class CustomerServiceViewModel: ViewModel(), DefaultLifecycleObserver {
    val customerServicePage = MutableLiveData<AppConfigEntity.CustomerServicePage>()

    // 生命周期入口
    override fun onCreate(owner: LifecycleOwner) {
        // The value is read only here, so the LiveData keeps this snapshot until the next
        // onCreate.
        customerServicePage.value = AppConfigInfo.customer_service_page
    }
}
