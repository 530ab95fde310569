/*
 * On every resume, or on onRefresh, fetches the member statistics for the cart only and publishes
 * them for the purchasing-agent tab.
 */
package com.telnotor.sha.viewmodel

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.telnotor.sha.data.local.sharedpreferences.AuthInfo
import com.telnotor.sha.data.remote.entity.MemberStatisticEntity
import com.telnotor.sha.enumeration.StatisticType
import com.telnotor.sha.listener.OnCallServerListener
import com.telnotor.sha.repository.interfaces.ServerApiRepository
import org.json.JSONObject

/**
 * The purchasing-agent tab: the cart counts of the member statistics.
 */
class PurchasingAgentViewModel(private val serverApiRepository: ServerApiRepository) : ViewModel(), DefaultLifecycleObserver {

    val memberStatisticEntity = MutableLiveData<MemberStatisticEntity>()

    override fun onResume(owner: LifecycleOwner) {
        onRefresh()
    }

    fun onRefresh() {
        // Without a login nothing is requested and the last published value stays.
        if (!AuthInfo.isLogin()) return
        // Asks for StatisticType.CART alone, so other counts of the entity may be absent.
        serverApiRepository.getMemberStatistic(AuthInfo.mId, listOf(StatisticType.CART)) {
            object : OnCallServerListener {
                override fun onSuccessful(result: JSONObject) {
                    memberStatisticEntity.value = MemberStatisticEntity(result)
                }
            }
        }
    }
}
