package com.torlanix

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import app.main.ui.FlagHolder
import com.torlanix.nineyirouter.Router

/**
 * Hosts the app's screens in its content frame (R.id.content_frame). The route or link it is
 * started with (the intent's data, its extras the route's arguments) opens its screen.
 */
class MainActivity : AppCompatActivity() {

    /** Set by the first back press on a root screen; a second one within two seconds leaves. */
    @JvmField
    val exitFlag = FlagHolder()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        if (savedInstanceState == null) openRoute(intent)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
        openRoute(intent)
    }

    private fun openRoute(intent: Intent) {
        val link = intent.data?.toString() ?: return
        Router.build(link, intent.extras).navigate(this)
    }

    companion object {
        @JvmField
        var initMarker: Int = 0
    }
}
