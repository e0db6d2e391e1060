package device

import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import android.provider.Settings

/** The device a member registers on: its model, Android version and id. */
class DeviceInfoBuilder(private val context: Context) {
    class DeviceInfo(val model: String, val osVersion: String, val deviceId: String)

    @SuppressLint("HardwareIds")
    fun build(): DeviceInfo = DeviceInfo(
        Build.MODEL.orEmpty(),
        Build.VERSION.RELEASE.orEmpty(),
        Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID).orEmpty(),
    )
}
