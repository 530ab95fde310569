/*
 * An open Observer whose update does nothing unless a subclass overrides it.
 */
package com.telnotor.sha.helpers

import java.util.Observable
import java.util.Observer

open class WishListWatcher:Observer {
    override fun update(o: Observable?, data: Any?) {
    }

}
