/*
 * Observer whose update ignores every notification it receives.
 */
package com.telnotor.sha.helper

import java.util.Observable
import java.util.Observer

open class LoginStatusWatcher : Observer {
    override fun update(observable: Observable?, data: Any?) {
    }
}
