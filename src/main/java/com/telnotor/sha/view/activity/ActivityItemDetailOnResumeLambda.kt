/*
 * A callback that takes a floating view's x and y and saves them in AppSetting as its last
 * position.
 */
package com.telnotor.sha.view.activity

import com.telnotor.sha.data.local.sharedpreferences.AppSetting

private object ActivityItemDetailOnResumeLambda : Function2<Float, Float, Unit> {

    override fun invoke(x: Float, y: Float) {
        AppSetting.setLastPositionOfFloatingViewByService(x, y)
    }

}
