package com.torlanix.utils

import android.net.Uri
import com.torlanix.base.config.AppConfig

/** Links of the shop's own web site (its web host, with or without a port). */
object UrlUtils {
    @JvmStatic
    fun isInternalUrl(url: String?): Boolean {
        val uri = Uri.parse(url ?: return false)
        if (uri.scheme != "http" && uri.scheme != "https") return false
        val host = uri.host ?: return false
        return host.equals(AppConfig.getWebHost().substringBefore(':'), true)
    }
}
