package com.torlanix.web

import android.net.Uri
import android.webkit.WebView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.util.AppInstallChecker
import app.web.WebActionHandler
import appinfo.AppVersionReceiver
import appinfo.Check3rdPartyAppStatus
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.torlanix.base.config.AppConfig
import com.torlanix.nineyiwebview.core.receiver.WebEvent
import com.torlanix.nineyiwebview.core.receiver.WebEventReceiver
import header.SetHeaderBackActionEvent

/**
 * A web page's bridge event by link, `app-action://EVENT?field=value&…`: the event class whose @WebEvent or
 * @WebEventReceiver names EVENT takes the query's fields. An app-info event is answered by calling the page's
 * function named by the link's `callback` with the answer as JSON; HeaderBackAction sets the web screen's back.
 */
class WebEventAction(private val type: Class<*>) : WebActionHandler {

    override fun onWebAction(activity: FragmentActivity, fragment: Fragment, webView: WebView, url: String) {
        val link = Uri.parse(url)
        val fields = JsonObject().apply { link.queryParameterNames.forEach { addProperty(it, link.getQueryParameter(it)) } }
        val answer: Any? = when (type) {
            AppVersionReceiver::class.java ->
                mapOf("appVersion" to activity.packageManager.getPackageInfo(activity.packageName, 0).versionName)
            Check3rdPartyAppStatus::class.java -> {
                val event = gson.fromJson(fields, Check3rdPartyAppStatus::class.java)
                val app = AppConfig.getAppInfo(event.appName)
                mapOf("appName" to event.appName, "isInstalled" to (app != null && AppInstallChecker.isInstalled(activity, app.packageName, app.scheme)))
            }
            else -> {
                (fragment as WebViewWithControlsFragment).setHeaderBackAction(gson.fromJson(fields, SetHeaderBackActionEvent::class.java))
                null
            }
        }
        val callback = link.getQueryParameter("callback")
        if (answer != null && callback != null) webView.evaluateJavascript("$callback(${gson.toJson(answer)})", null)
    }

    companion object {
        private val gson = Gson()

        /** The bridge's event classes. */
        private val events = listOf(AppVersionReceiver::class.java, Check3rdPartyAppStatus::class.java, SetHeaderBackActionEvent::class.java)

        /** The event class named [name] by its annotation; null for none. */
        fun typeOf(name: String?): Class<*>? = events.firstOrNull {
            (it.getAnnotation(WebEvent::class.java)?.eventName ?: it.getAnnotation(WebEventReceiver::class.java)?.eventName) == name
        }
    }
}
