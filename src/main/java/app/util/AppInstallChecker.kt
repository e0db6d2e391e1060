package app.util

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri

object AppInstallChecker {

    /** True when the app with this package is installed, or some app opens links of this scheme. */
    fun isInstalled(context: Context, packageName: String, scheme: String?): Boolean {
        val pm = context.packageManager
        try {
            pm.getPackageInfo(packageName, 0)
            return true
        } catch (e: PackageManager.NameNotFoundException) {
            if (scheme.isNullOrEmpty()) return false
        }
        return Intent(Intent.ACTION_VIEW, Uri.parse("$scheme://")).resolveActivity(pm) != null
    }
}
