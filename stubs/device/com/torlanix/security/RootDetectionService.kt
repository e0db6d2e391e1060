// Stand-in for the device's integrity check (root detection, USB debugging), which only a real device can
// answer: it answers from the setting shop.deviceCheck, "passed" (the default) or "rooted", "usbDebugging"
// or both, comma-separated.
package com.torlanix.security

import android.app.Service
import android.content.Intent
import android.os.IBinder
import app.main.ui.IRootDetectionService

class RootDetectionService : Service() {
    override fun onBind(intent: Intent?): IBinder = ServiceBinder()

    class ServiceBinder : IRootDetectionService.Stub() {
        override fun isRooted(): Boolean = "rooted" in findings()
    }

    companion object {
        @JvmStatic
        fun isUsbDebugging(): Boolean = "usbDebugging" in findings()

        private fun findings() = System.getProperty("shop.deviceCheck", "passed").split(',').map { it.trim() }
    }
}
