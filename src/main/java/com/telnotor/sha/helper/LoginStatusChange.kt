/*
 * Broadcasts login state to registered observers through one lazily created shared instance.
 */
package com.telnotor.sha.helper

import java.util.Observable

class LoginStatusChange : Observable() {
    companion object {
        val instance: LoginStatusChange by lazy {
            LoginStatusChange()
        }
    }

    open class LoginStatus {
        var isLogin = false
    }

    fun notifyDataChange(data: LoginStatus) {
        // java.util.Observable notifies observers only after this changed flag is set.
        setChanged()
        notifyObservers(data)
    }
}
