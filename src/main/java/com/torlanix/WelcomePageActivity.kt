package com.torlanix

import android.app.AlertDialog
import android.content.Intent
import android.net.ConnectivityManager
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.MutableLiveData
import app.main.ui.WelcomeErrorObserver
import app.main.ui.WelcomeOfflineDismissListener
import app.main.ui.WelcomeStateHandler
import com.torlanix.base.retrofit.DisplayCodeException
import com.torlanix.main.WelcomeOfflineView
import devicecheck.DeviceCheckResult
import loadresult.ErrorResult
import java.io.IOException

/**
 * The launcher. It checks the device; once the check has passed and the device is online it hands
 * on to [MainActivity], with the route or link that started the app, and closes. A rooted device
 * or one with USB debugging on gets a dialog instead and goes no further; offline, the page shows
 * its offline notice and a dialog that tries again.
 */
class WelcomePageActivity : AppCompatActivity() {

    @JvmField
    var welcomeOfflineView: WelcomeOfflineView? = null

    /** What stops the start: a [ErrorResult.Failure] shows the error dialog (WelcomeErrorObserver). */
    @JvmField
    val errors = MutableLiveData<ErrorResult>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_welcome)
        welcomeOfflineView = WelcomeOfflineView(this)
        errors.observe(this, WelcomeErrorObserver(this))
        if (savedInstanceState == null) WelcomeStateHandler(this).invoke(DeviceCheckResult.check(this))
    }

    fun onDeviceCheckPassed() {
        @Suppress("DEPRECATION")
        val online = getSystemService(ConnectivityManager::class.java).activeNetworkInfo?.isConnected == true
        if (!online) {
            errors.value = ErrorResult.Failure(IOException("No network connection"))
            return
        }
        val next = Intent(this, MainActivity::class.java)
        next.data = intent.data
        intent.extras?.let { next.putExtras(it) }
        startActivity(next)
        finish()
    }

    /** The offline notice and a dialog naming [error]'s code, if any; its button hides the notice and tries again. */
    fun showErrorDialog(error: DisplayCodeException?) {
        welcomeOfflineView?.show()
        AlertDialog.Builder(this)
            .setMessage(error?.let { getString(R.string.data_error_with_code, it.displayCode) } ?: getString(R.string.welcome_offline_message))
            .setPositiveButton(R.string.retry, WelcomeOfflineDismissListener(this))
            .setCancelable(false)
            .setOnDismissListener { onDeviceCheckPassed() }
            .show()
    }

    companion object {
        @JvmField
        var initMarker: Boolean = false
    }
}
