package com.torlanix.main

import android.app.Activity
import android.view.View
import com.torlanix.R

/** The welcome page's notice that the device is offline ([offlineLayout]), shown while the page can't go on. */
class WelcomeOfflineView(activity: Activity) {
    @JvmField
    val offlineLayout: View = activity.findViewById(R.id.welcome_offline_layout)
    var onFirstClick: (() -> Unit)? = null
    var onSecondClick: (() -> Unit)? = null

    fun show() {
        offlineLayout.visibility = View.VISIBLE
    }
}
