/*
 * Broadcasts wish-list add or remove events for an item id to registered observers through one
 * shared, lazily created instance.
 */
package com.telnotor.sha.helper

import java.util.Observable

class WishListChange: Observable() {
    //單例模式
    companion object {
        val instance: WishListChange by lazy { WishListChange() }
    }

    fun notifyDataChange(data: WishListStatus){
        setChanged()
        notifyObservers(data)
    }

    open class WishListStatus {
        var isAdd = false
        var itemId = ""
    }

}
