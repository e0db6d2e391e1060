/*
 * Sends breadcrumb logs and non-fatal exceptions to Firebase Crashlytics through one shared,
 * lazily created logger. Tagged messages take the form "I/tag: msg". The error helpers wrap their
 * input in a new Exception with a descriptive message before recording it.
 */
package app.util

import com.google.firebase.crashlytics.FirebaseCrashlytics
import java.util.concurrent.CancellationException

class CrashLogger {

    /**
     * Crashlytics is only touched, and collection switched on, when something is first logged
     * for the current Firebase app (an emulated process may set up a new one).
     */
    private var crashlytics: FirebaseCrashlytics? = null

    private fun getCrashlytics() = FirebaseCrashlytics.getInstance().also {
        // The identity comparison notices a different Crashlytics instance and switches collection
        // on for it once.
        if (it !== crashlytics) {
            it.setCrashlyticsCollectionEnabled(true)
            crashlytics = it
        }
    }

    private val enabled = true

    fun log(message: String) {
        if (enabled) {
            getCrashlytics().log(message)
        }
    }

    private fun logWithTag(tag: String, msg: String) {
        if (enabled) {
            getCrashlytics().log("I/$tag: $msg")
        }
    }

    /**
     * For example, quantity 2 and title Milk log "I/add_to_cart: 2_Milk".
     */
    fun logAddToCart(oldQuantity: Int, title: String) {
        logWithTag("add_to_cart", "${oldQuantity}_$title")
    }

    fun logDeprecated(message: String) {
        recordException(Exception("Deprecated method called, message: $message"))
    }

    fun logErrorCode(code: String, e: Throwable) {
        // Cancelled work is not reported as an error.
        if (e is CancellationException) return
        recordException(Exception("ErrorCode $code", e))
    }

    fun recordException(throwable: Throwable) {
        if (enabled) {
            getCrashlytics().recordException(throwable)
        }
    }

    fun logApiFailure(apiName: String, errMsg: String) {
        recordException(Exception("DordarenApiFail: ApiName:$apiName, ErrorMsg:$errMsg"))
    }

    fun logScreenName(screenName: String, extra: String?) {
        // With a null extra only the screen name is logged; screen Home with extra tab1 gives
        // "I/screen_name: Home_tab1".
        extra ?: return logWithTag("screen_name", screenName)
        logWithTag("screen_name", "${screenName}_$extra")
    }

    fun logWebViewUrl(url: String, packageName: String) {
        log("WebView Log , Packagename:$packageName,Url:$url")
    }

    companion object {
        val instance: CrashLogger by lazy { CrashLogger() }
    }
}
