/*
 * Handles the server reply to collecting the item's seller as a favorite, and keeps the seller
 * button disabled while the call runs. Success sets mIsSellerCollected to true and shows the saved
 * icon. Failures toast the server's message, and errors toast a generic system error.
 */
package com.telnotor.sha.view.activity

import android.widget.Toast
import com.telnotor.sha.R
import com.telnotor.sha.enumeration.StatusCode
import com.telnotor.sha.listener.OnCallServerListener
import org.json.JSONObject

class ActivityItemDetailCreateSellerListener(private val detail: ActivityItemDetail) :
    OnCallServerListener {

    /**
     * The button is disabled here and re-enabled in onFinish, so it stays off from the start to
     * the end of this call.
     */
    override fun onStart() {
        this.detail.binding.llFavoriteSeller.isEnabled = false
    }

    override fun onSuccessful(result: JSONObject) {
        if (!this.detail.isFinishing) {
            this.detail.mIsSellerCollected = true
            this.detail.binding.imgFavoriteSeller.setImageResource(R.drawable.icon_saved)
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
     * Unlike the other callbacks, this one is not guarded by isFinishing.
     */
    override fun onFinish() {
        this.detail.binding.llFavoriteSeller.isEnabled = true
    }

}
