/*
 * Handles the server reply to adding item pid to the wish list: on success it marks the item saved
 * on the detail screen and shows the saved icon, while failures and errors only show a toast.
 */
package com.telnotor.sha.view.activity

import android.widget.Toast
import com.telnotor.sha.R
import com.telnotor.sha.enumeration.StatusCode
import com.telnotor.sha.listener.OnCallServerListener
import org.json.JSONObject

class ActivityItemDetailAddWishListListener(private val detail: ActivityItemDetail, private val pid: String) :
    OnCallServerListener {

    override fun onSuccessful(result: JSONObject) {
        if (!detail.isFinishing) {
            detail.setWishList(true, pid)
            detail.binding.tvFavorite.setCompoundDrawablesWithIntrinsicBounds(
                0, R.drawable.icon_saved, 0, 0
            )
        }
    }

    override fun onFailed(message: String, statusCode: StatusCode) {
        if (!detail.isFinishing) {
            Toast.makeText(detail, message, Toast.LENGTH_SHORT).show()
        }
    }

    override fun onError(message: String) {
        if (!detail.isFinishing) {
            Toast.makeText(
                detail, detail.getString(R.string.common_system_err), Toast.LENGTH_SHORT
            ).show()
        }
    }

    /**
     * Runs after any outcome and is not guarded by isFinishing, so the favorite button is turned
     * back on even when the request failed.
     */
    override fun onFinish() {
        detail.binding.tvFavorite.isEnabled = true
    }
}
