/*
 * A lazily created shared Observable that broadcasts WishListStatus values, an isAdd flag plus an
 * itemId that defaults to empty.
 */
package com.telnotor.sha.helpers

import java.util.Observable

class WishListChange : Observable() {

    fun notifyDataChange(data: WishListStatus) {
        // Without this flag, notifyObservers sends nothing.
        setChanged()
        notifyObservers(data)
    }
open class WishListStatus {
    var isAdd:Boolean=false
    var itemId:String=""
}

    companion object {
        val instance: WishListChange by lazy { WishListChange() }
    }
}
