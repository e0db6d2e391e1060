package com.torlanix.utils

import android.content.Context
import android.os.Build

/** The User-Agent the app sends: app package and version, then the Android release and device. */
object UserAgentUtils {
    @JvmStatic
    var userAgent: String? = null

    @JvmStatic
    fun createUserAgent(context: Context): String {
        val info = context.packageManager.getPackageInfo(context.packageName, 0)
        return "${context.packageName}/${info.versionName} (Android ${Build.VERSION.RELEASE}; ${Build.MODEL})"
    }
}
