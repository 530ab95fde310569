/*
 * Turns the server's related-items response into an EntityShopItemRelated and hands it to the
 * detail screen's setRelatedViews. Failures and errors appear only as toasts. All of these
 * branches are skipped once the screen is finishing.
 */
package com.telnotor.sha.view.activity

import android.widget.Toast
import com.telnotor.sha.R
import com.telnotor.sha.data.remote.entity.EntityShopItemRelated
import com.telnotor.sha.enumeration.StatusCode
import com.telnotor.sha.listener.OnCallServerListener
import org.json.JSONObject

class ActivityItemDetailGetShopItemRelatedListener(private val detail: ActivityItemDetail) :
    OnCallServerListener {

    /**
     * Left empty, like onFinish, so no loading state or button toggling goes with this request.
     */
    override fun onStart() {
    }

    override fun onSuccessful(result: JSONObject) {
        if (!detail.isFinishing) {
            val entity = EntityShopItemRelated(result)
            detail.setRelatedViews(entity)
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

    override fun onFinish() {
    }
}
