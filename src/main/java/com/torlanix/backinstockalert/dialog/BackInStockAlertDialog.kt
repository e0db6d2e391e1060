package com.torlanix.backinstockalert.dialog

/** The back-in-stock alert's sign-up dialog, as the product page knows it: it tells when the member is done. */
class BackInStockAlertDialog private constructor() {
    fun interface OnFinishListener {
        fun onFinish()
    }
}
