package com.torlanix

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import app.main.ui.FlagHolder

/**
 * Hosts the app's screens in its content frame (R.id.content_frame).
 */
class MainActivity : AppCompatActivity() {

    /** Set by the first back press on a root screen; a second one within two seconds leaves. */
    @JvmField
    val exitFlag = FlagHolder()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
    }

    companion object {
        @JvmField
        var initMarker: Int = 0
    }
}
