/*
 * Gives observers a base whose update ignores every notification unless overridden.
 */
package com.telnotor.sha.helper

import java.util.Observable
import java.util.Observer

open class WishListWatcher: Observer {
    override fun update(observable: Observable?, data: Any?) {}
}
