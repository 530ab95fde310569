/*
 * A shared, stateless dialog button listener that cancels whichever dialog was clicked.
 */
package com.telnotor.sha.activities

import android.content.DialogInterface

internal object NegotiateDialogCancelListener : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.cancel()
    }
}
