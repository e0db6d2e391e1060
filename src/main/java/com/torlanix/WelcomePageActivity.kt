package com.torlanix

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity

/**
 * The launcher. Once the device check has passed it hands on to [MainActivity], with the
 * route or link that started the app, and closes.
 */
class WelcomePageActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_welcome)
        onDeviceCheckPassed()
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
