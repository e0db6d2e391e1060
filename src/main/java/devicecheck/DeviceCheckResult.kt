package devicecheck

import android.content.Context
import com.torlanix.security.RootDetectionService

/** The start-up device check: the app goes on only on a device that is neither rooted nor has USB debugging on. */
class DeviceCheckResult(@JvmField val usbDebugging: Boolean, @JvmField val rooted: Boolean) {
    @JvmField
    val passed: Boolean = !usbDebugging && !rooted

    companion object {
        /** Asks the device's root detection service (see stubs/device). */
        @JvmStatic
        fun check(context: Context): DeviceCheckResult = DeviceCheckResult(
            usbDebugging = RootDetectionService.isUsbDebugging(),
            rooted = RootDetectionService.ServiceBinder().isRooted,
        )
    }
}
