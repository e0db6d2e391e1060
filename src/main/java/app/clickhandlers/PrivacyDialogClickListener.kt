/*
 * Handles three click actions selected by type: a positive callback on a privacy dialog, opening
 * the system notification settings for this app, and closing a wallet dialog. The settings branch
 * builds its intent from the guide's context and adds the channel only when one is set; the wallet
 * branch may also finish the host activity.
 */
package app.clickhandlers

import android.content.Intent
import android.content.Intent.FLAG_ACTIVITY_NEW_TASK
import android.provider.Settings
import android.view.View
import app.wallet.ui.finishWithResult
import com.torlanix.brivanor.linebind.LineBindingPrivacyDialog
import com.garravio.sdk.wallet.WalletDialogFragment
import notification.NotificationSettingsGuide

// Shared click listener; [type] selects the action performed on [target].
class PrivacyDialogClickListener(val target: Any, val type: Int) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (type) {
            0 -> {
                val l = target as LineBindingPrivacyDialog
                l.onPositiveClick?.invoke()
            }
            1 -> {
                val p = target as NotificationSettingsGuide
                val context = p.context
                val intent = Intent()
                intent.action = Settings.ACTION_APP_NOTIFICATION_SETTINGS
                intent.putExtra(Settings.EXTRA_APP_PACKAGE, p.context.packageName)
                val channelId = p.channelId
                if (channelId != null) {
                    intent.putExtra(Settings.EXTRA_CHANNEL_ID, channelId)
                }
                // NEW_TASK lets startActivity work even when the guide's context is not an
                // Activity.
                intent.addFlags(FLAG_ACTIVITY_NEW_TASK)
                context.startActivity(intent)
            }
            else -> {
                val t = target as WalletDialogFragment
                t.dismiss()
                // requireActivity runs after dismiss, so the fragment must still be attached here
                // or it throws IllegalStateException.
                val activity = t.requireActivity()
                // Nothing left to go back to: close the host.
                if (activity.supportFragmentManager.backStackEntryCount <= 0) {
                    activity.finishWithResult()
                }
            }
        }
    }
}
