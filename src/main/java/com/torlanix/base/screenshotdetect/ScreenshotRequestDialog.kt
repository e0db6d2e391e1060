package com.torlanix.base.screenshotdetect

import androidx.fragment.app.DialogFragment

/** The dialog shown when the member takes a screenshot; its [callbackListener] is told when it closes. */
class ScreenshotRequestDialog : DialogFragment() {
    var callbackListener: Any? = null
}
