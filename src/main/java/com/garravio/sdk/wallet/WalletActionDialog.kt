package com.garravio.sdk.wallet

import android.app.Dialog
import android.content.Context

/** A wallet dialog with one action: its button runs [onActionClick], then the dialog closes. */
class WalletActionDialog(context: Context) : Dialog(context) {
    var onActionClick: (() -> Unit)? = null
}
