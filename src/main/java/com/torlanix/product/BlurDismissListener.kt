package com.torlanix.product

import androidx.lifecycle.MutableLiveData

/** Whether the member confirmed seeing restricted (blurred) products in this session. */
object BlurDismissListener {
    val flag = MutableLiveData(false)
}
