/*
 * Handles the server reply to removing the item's seller from favorites, and mirrors the
 * create-seller listener with the state reversed. Success sets mIsSellerCollected to false and
 * restores the unsaved icon. Failures toast the server's message, and errors toast a generic
 * system error.
 */
package com.telnotor.sha.view.activity

import android.widget.Toast
import com.telnotor.sha.R
import com.telnotor.sha.enumeration.StatusCode
import com.telnotor.sha.listener.OnCallServerListener
import org.json.JSONObject

class ActivityItemDetailRemoveSellerListener(private val detail: ActivityItemDetail) :
    OnCallServerListener {

    /**
     * Disables the seller button for the length of the call, and onFinish turns it back on.
     */
    override fun onStart() {
        this.detail.binding.llFavoriteSeller.isEnabled = false
    }

    override fun onSuccessful(result: JSONObject) {
        if (!this.detail.isFinishing) {
            this.detail.mIsSellerCollected = false
            this.detail.binding.imgFavoriteSeller.setImageResource(R.drawable.icon_save_active)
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
     * Runs whatever the outcome and whether or not the screen is finishing.
     */
    override fun onFinish() {
        this.detail.binding.llFavoriteSeller.isEnabled = true
    }

}
