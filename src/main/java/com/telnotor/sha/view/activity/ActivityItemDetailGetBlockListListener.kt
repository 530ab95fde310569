/*
 * Passes the seller's block list, fetched from the server, to the item detail screen so that it
 * can set its block layout for sellerId. Failures toast the server's message and errors toast a
 * generic system error. Each branch is skipped once the screen is finishing.
 */
package com.telnotor.sha.view.activity

import android.widget.Toast
import com.telnotor.sha.R
import com.telnotor.sha.data.remote.entity.EntityBlockList
import com.telnotor.sha.enumeration.StatusCode
import com.telnotor.sha.listener.OnCallServerListener
import org.json.JSONObject

class ActivityItemDetailGetBlockListListener(
    private val detail: ActivityItemDetail,
    private val sellerId: String
) : OnCallServerListener {

    override fun onSuccessful(result: JSONObject) {
        if (!detail.isFinishing) {
            // EntityBlockList is built from the whole response object.
            detail.setBlockLayout(sellerId, EntityBlockList(result))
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
}
