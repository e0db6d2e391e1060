package com.torlanix.brivanor.v3.dialog

import androidx.fragment.app.DialogFragment

/** The member cards' popup asking to unbind a card and move its points; [confirmAction] runs on confirm. */
class UnbindAndTransferPointMemberCardPopup : DialogFragment() {
    var confirmAction: (() -> Unit)? = null
}
