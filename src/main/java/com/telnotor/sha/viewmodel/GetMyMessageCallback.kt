/*
 * Reduces a message response to one flag on the model: MyMessageState gets true only when the
 * unread count is 0.
 */
package com.telnotor.sha.viewmodel

import com.telnotor.sha.data.remote.entity.MyMessageEntity
import com.telnotor.sha.listener.OnCallServerListener

import org.json.JSONObject

class GetMyMessageCallback(
    private val model: ItemDetailModel
) : OnCallServerListener {
    override fun onSuccessful(result: JSONObject) {
        // For example, an unreadCount of 3 yields false, and 0 yields true.
        model.myMessageState.value = ItemDetailModel.MyMessageState(
            MyMessageEntity(result).unreadCount == 0
        )
    }
}
