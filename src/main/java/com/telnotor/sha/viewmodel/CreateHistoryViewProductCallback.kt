/*
 * Receives the reply to recording a product view and does nothing with it.
 */
package com.telnotor.sha.viewmodel

import com.telnotor.sha.listener.OnCallServerListener

import org.json.JSONObject

class CreateHistoryViewProductCallback : OnCallServerListener {
    override fun onSuccessful(result: JSONObject) {
    }
}
