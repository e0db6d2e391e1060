/*
 * Opens the system app-details settings screen for the helper's own package, started from the
 * helper's context whenever the lambda is invoked.
 */
package app.ui.listener

import android.content.Intent
import android.net.Uri
import android.provider.Settings
import com.torlanix.backinstockalert.dialog.BackInStockHelper

class AppDetailsSettingsLambda(private val helper: BackInStockHelper) : () -> Unit {
    override fun invoke() {
        val intent = Intent(
            Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
            Uri.fromParts(
                "package",
                helper.context.packageName,
                null,
            ),
        )
        helper.context.startActivity(intent)
    }
}
