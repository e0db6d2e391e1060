package com.torlanix.views

import androidx.fragment.app.DialogFragment

/** A dialog over the shop home; [closeListener] hears when its close control is used. */
open class ShopHomeDialogFragment : DialogFragment() {
    var closeListener: CloseListener? = null

    fun interface CloseListener {
        fun onClose()
    }
}
