package com.torlanix

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import app.main.ui.WelcomeStateHandler
import devicecheck.DeviceCheckResult

/**
 * The launcher. It checks the device; once the check has passed it hands on to [MainActivity],
 * with the route or link that started the app, and closes. A rooted device or one with USB
 * debugging on gets a dialog instead and goes no further.
 */
class WelcomePageActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_welcome)
        if (savedInstanceState == null) WelcomeStateHandler(this).invoke(DeviceCheckResult.check(this))
    }

    fun onDeviceCheckPassed() {
        val next = Intent(this, MainActivity::class.java)
        next.data = intent.data
        intent.extras?.let { next.putExtras(it) }
        startActivity(next)
        finish()
    }

    companion object {
        @JvmField
        var initMarker: Boolean = false
    }
}
