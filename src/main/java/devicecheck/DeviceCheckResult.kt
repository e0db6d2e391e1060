package devicecheck

import android.content.Context
import android.provider.Settings
import java.io.File

/** The start-up device check: the app goes on only on a device that is neither rooted nor has USB debugging on. */
class DeviceCheckResult(@JvmField val usbDebugging: Boolean, @JvmField val rooted: Boolean) {
    @JvmField
    val passed: Boolean = !usbDebugging && !rooted

    companion object {
        private val SU_PATHS = listOf("/system/bin/su", "/system/xbin/su", "/sbin/su", "/system/app/Superuser.apk", "/data/local/xbin/su")

        @JvmStatic
        fun check(context: Context): DeviceCheckResult = DeviceCheckResult(
            usbDebugging = Settings.Global.getInt(context.contentResolver, Settings.Global.ADB_ENABLED, 0) == 1,
            rooted = SU_PATHS.any { File(it).exists() },
        )
    }
}
