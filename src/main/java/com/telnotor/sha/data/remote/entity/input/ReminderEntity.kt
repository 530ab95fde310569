/*
 * Builds a JSON body holding platformId and sellerId for a reminder whose type is fixed at
 * MUTE_WARNING_BY_SELLER. Outside code can read reminderType but never change it.
 */
package com.telnotor.sha.data.remote.entity.input

import com.telnotor.sha.enumeration.ReminderType
import org.json.JSONObject

class ReminderEntity( platformId: String, sellerId: String) {
    var reminderType: ReminderType = ReminderType.MUTE_WARNING_BY_SELLER
        private set
    val jsonObjectByValue = JSONObject()

    init{
        reminderType = ReminderType.MUTE_WARNING_BY_SELLER
        jsonObjectByValue.put("platformId", platformId)
        jsonObjectByValue.put("sellerId", sellerId)
    }
}
