package permission

import android.content.pm.PackageManager
import android.os.Build
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import permissioninfo.PermissionDenial

/**
 * Asks for one runtime permission and reports the outcome to a [Callback]. Made before the activity
 * starts, as the result launcher must be registered then.
 */
class PermissionRequester(activity: ComponentActivity) {
    private var pending: Pair<String, Callback>? = null
    private val launcher: ActivityResultLauncher<String> =
        activity.registerForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
            val (permission, callback) = pending ?: return@registerForActivityResult
            pending = null
            if (granted) {
                callback.onGranted()
                callback.onStatus(PermissionState.Status.Granted)
            } else {
                val permanent = !activity.shouldShowRequestPermissionRationale(permission)
                callback.onDenied(PermissionDenial(permission, permanent))
                callback.onStatus(if (permanent) PermissionState.Status.PermanentlyDenied else PermissionState.Status.Denied)
            }
            callback.onComplete()
        }

    /** A permission the system lacks (older Android) or already granted completes at once as granted. */
    fun request(activity: ComponentActivity, callback: Callback, permission: String?) {
        if (permission == null || ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED) {
            callback.onGranted()
            callback.onStatus(PermissionState.Status.Granted)
            callback.onComplete()
            return
        }
        pending = permission to callback
        if (activity.shouldShowRequestPermissionRationale(permission)) {
            callback.onRationale { launcher.launch(permission) }
        } else {
            launcher.launch(permission)
        }
    }

    interface Callback {
        fun onGranted()
        fun onDenied(permissionDenial: PermissionDenial)
        fun onStatus(status: PermissionState.Status)
        fun onRationale(rationaleAction: RationaleAction)
        fun onCancelled()
        fun onComplete()
    }

    companion object {
        /** POST_NOTIFICATIONS from Android 13 on; null before, where notifications need no permission. */
        @JvmField
        val postNotifications: String? =
            if (Build.VERSION.SDK_INT >= 33) android.Manifest.permission.POST_NOTIFICATIONS else null
    }
}
