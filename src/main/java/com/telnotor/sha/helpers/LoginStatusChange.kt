/*
 * A lazily created shared Observable that broadcasts LoginStatus values to its registered
 * observers.
 */
package com.telnotor.sha.helpers

import java.util.Observable

class LoginStatusChange : Observable() {

    fun notifyDataChange(data: LoginStatus) {
        // Without this flag, notifyObservers sends nothing.
        setChanged()
        notifyObservers(data)
    }

open class LoginStatus {
    var isLogin: Boolean = false
}

    companion object {
        val instance: LoginStatusChange by lazy { LoginStatusChange() }
    }
}
