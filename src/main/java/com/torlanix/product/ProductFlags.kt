package com.torlanix.product

import androidx.lifecycle.MutableLiveData
import com.torlanix.base.config.AppConfig

/** Whether restricted products ask for sign-in before they are shown (the shop's shop.flag setting). */
object ProductFlags {
    val enabledState = MutableLiveData(AppConfig.isFlagEnabled())
}
