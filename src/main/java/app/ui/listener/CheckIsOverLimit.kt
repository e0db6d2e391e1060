/*
 * Fetches the count for the member code held in app settings. At 100 or more it shows an alert
 * leading to management, and otherwise it shows the email confirm dialog with the stored email.
 */
package app.ui.listener

import alert.AlertDialogFactory
import app.main.ui.AppStrings
import com.torlanix.backinstockalert.dialog.BackInStockHelper
import reporting.ErrorReporter
import kotlin.coroutines.cancellation.CancellationException

suspend fun checkIsOverLimit(
    helper: BackInStockHelper,
    isRx: Boolean,
    memberCode: String,
    email: String,
) {
    try {
        val count = helper.api.fetchEmailCount(helper.appSettings.memberCode)
        // 已達通知數量上限
        if (count >= 100) {
            // Kind 0 makes the dialog button open the trace list tab through the helper's context.
            NavigationDialogClickListener(helper, 0).apply {
                AlertDialogFactory.create(
                    helper.context,
                    helper.context.resources.getString(AppStrings.over_limit_and_goto_management),
                    true,
                    helper.context.resources.getString(AppStrings.goto_management),
                    this,
                ).show()
            }
        } else {
            helper.showEmailConfirmDialog(memberCode, email, helper.notifySettings?.emailNotification?.email)
        }
    } catch (e: CancellationException) {
        // Rethrowing lets cancellation stop the caller. Other errors are reported only when isRx
        // is true and are otherwise dropped.
        throw e
    } catch (e: Throwable) {
        if (isRx) ErrorReporter.report(e)
    }
}
