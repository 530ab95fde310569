/*
 * Handles the server reply to removing item pid from the wish list, and is the counterpart of the
 * add listener. On success it clears the item's wish-list state on the detail screen and restores
 * the unsaved icon. Failures toast the server's message, and errors toast a generic system error.
 */
package com.telnotor.sha.view.activity

import android.widget.Toast
import com.telnotor.sha.R
import com.telnotor.sha.enumeration.StatusCode
import com.telnotor.sha.listener.OnCallServerListener
import org.json.JSONObject

class ActivityItemDetailDeleteWishListListener(
    private val detail: ActivityItemDetail,
    private val pid: String
) : OnCallServerListener {

    override fun onSuccessful(result: JSONObject) {
        if (!this.detail.isFinishing) {
            this.detail.setWishList(false, pid)
            this.detail.binding.tvFavorite.setCompoundDrawablesWithIntrinsicBounds(
                0, R.drawable.icon_save_active, 0, 0
            )
        }
    }

    override fun onFailed(message: String, statusCode: StatusCode) {
        if (!this.detail.isFinishing) {
            Toast.makeText(this.detail, message, Toast.LENGTH_SHORT).show()
        }
    }

    override fun onError(message: String) {
        if (!this.detail.isFinishing) {
            Toast.makeText(
                this.detail,
                this.detail.getString(R.string.common_system_err),
                Toast.LENGTH_SHORT
            ).show()
        }
    }

    /**
     * Turns the favorite button back on after every outcome, including after the screen has begun
     * finishing.
     */
    override fun onFinish() {
        this.detail.binding.tvFavorite.isEnabled = true
    }
}
