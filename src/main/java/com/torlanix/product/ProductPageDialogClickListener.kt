/*
 * Adapts ProductPageActivity's dialog handling to DialogInterface.OnClickListener.
 */
package com.torlanix.product

import android.content.DialogInterface

/**
 * Hands the dialog click back to [ProductPageActivity].
 */
class ProductPageDialogClickListener(
    private val activity: ProductPageActivity
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        // Ignores which button was pressed; the activity's dialogClickAction is read at click
        // time, not when the listener is created.
        activity.handleDialogClick(activity.dialogClickAction)
    }
}
