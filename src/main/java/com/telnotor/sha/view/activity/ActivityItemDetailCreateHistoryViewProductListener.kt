/*
 * Reacts to a successful record of a product view by setting the viewed-item flag through
 * ToolsUtil, unless the detail screen is finishing.
 */
package com.telnotor.sha.view.activity

import com.telnotor.sha.utility.ToolsUtil
import com.telnotor.sha.listener.OnCallServerListener
import org.json.JSONObject

class ActivityItemDetailCreateHistoryViewProductListener(private val detail: ActivityItemDetail) :
    OnCallServerListener {

    override fun onSuccessful(result: JSONObject) {
        if (!detail.isFinishing) {
            ToolsUtil.hasViewItem(true)
        }
    }
}
