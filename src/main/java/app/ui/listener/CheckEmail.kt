/*
 * Fetches notification settings for the stored app guid and keeps them on the helper. It shows the
 * email input dialog when no email is on record, and otherwise runs the limit check.
 */
package app.ui.listener

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.torlanix.backinstockalert.dialog.BackInStockHelper
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch
import reporting.ErrorReporter

suspend fun checkEmail(helper: BackInStockHelper, isRx: Boolean, memberCode: String, email: String) {
    try {
        val guid = helper.appSettings.getString("com.torlanix.app.guid")
        helper.notifySettings = helper.api.fetchNotifySettings(guid)
        if (helper.notifySettings?.emailNotification?.email.isNullOrEmpty()) {
            helper.showEmailInputDialog(memberCode, email)
        } else {
            (helper.context as? AppCompatActivity)?.lifecycleScope?.launch {
                checkIsOverLimit(helper, false, memberCode, email)
            }
        }
    } catch (e: CancellationException) {
        throw e
    } catch (e: Throwable) {
        if (isRx) ErrorReporter.report(e)
    }
}
