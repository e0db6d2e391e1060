package com.torlanix.product

import android.content.Context
import android.content.DialogInterface
import androidx.lifecycle.MutableLiveData
import app.dialogs.showAlertDialog
import com.torlanix.R

/** Whether the member confirmed seeing restricted (blurred, adults-only) products in this session. */
object BlurDismissListener {
    val flag = MutableLiveData(false)

    /** Asks the member to confirm; a confirmation is kept for the session, then [onConfirm] runs. */
    fun showDialog(context: Context, onConfirm: DialogInterface.OnClickListener) {
        showAlertDialog(
            context,
            message = context.getString(R.string.product_card_restricted_message),
            onPositiveClickListener = { dialog, which ->
                flag.value = true
                onConfirm.onClick(dialog, which)
            },
            posButtonWording = context.getString(R.string.product_card_restricted_confirm),
            onNegativeClickListener = { _, _ -> },
        )
    }
}
