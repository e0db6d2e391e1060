package com.torlanix.backinstockalert.dialog

import android.content.Context
import android.widget.EditText
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import app.main.ui.PreferenceStore
import app.ui.listener.checkEmail
import app.ui.listener.checkIsOverLimit
import com.torlanix.R
import com.torlanix.data.model.notify.NotifySettings
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch
import reporting.ErrorReporter

/**
 * A back-in-stock mail alert for a sold-out SKU: the device's mail setting is checked (asked for when
 * there is none), then the member's count of alerts (at the limit the alert list is offered), then
 * the alert is confirmed and added.
 */
class BackInStockHelper(val context: Context, val salePageId: Int, val skuId: Int) {
    val appSettings = PreferenceStore()
    val api = BackInStockApi()
    var notifySettings: NotifySettings? = null

    private val activity get() = context as FragmentActivity

    fun start() {
        activity.lifecycleScope.launch { checkEmail(this@BackInStockHelper, true, appSettings.memberCode.orEmpty(), "") }
    }

    /** No mail address is set: one is asked for ([email] filled in), saved, then the limit is checked. */
    fun showEmailInputDialog(memberCode: String, email: String) {
        val input = EditText(context).apply {
            id = R.id.back_in_stock_email
            setText(email)
        }
        AlertDialog.Builder(context)
            .setTitle(R.string.back_in_stock_email_title)
            .setView(input)
            .setPositiveButton(R.string.ok) { _, _ ->
                val typed = input.text.toString().trim()
                if (typed.isEmpty()) return@setPositiveButton
                activity.lifecycleScope.launch {
                    try {
                        api.updateEmail(appSettings.getString("com.torlanix.app.guid"), typed)
                        notifySettings = NotifySettings(NotifySettings.EmailNotification(typed))
                        checkIsOverLimit(this@BackInStockHelper, true, memberCode, typed)
                    } catch (e: CancellationException) {
                        throw e
                    } catch (e: Throwable) {
                        ErrorReporter.report(e)
                        Toast.makeText(context, e.message ?: context.getString(R.string.data_error), Toast.LENGTH_SHORT).show()
                    }
                }
            }
            .setNegativeButton(R.string.cancel, null)
            .show()
    }

    /** The alert is confirmed for the address set ([currentEmail]), or else [email], and then added. */
    fun showEmailConfirmDialog(memberCode: String, email: String, currentEmail: String?) {
        val address = currentEmail ?: email
        lateinit var dialog: BackInStockAlertDialogFragment
        dialog = BackInStockAlertDialogFragment.newInstance(address, object : BackInStockAlertDialogFragment.Listener {
            override fun onConfirm() {
                activity.lifecycleScope.launch {
                    val message = try {
                        api.addAlert(salePageId, skuId, address)
                        context.getString(R.string.back_in_stock_added)
                    } catch (e: CancellationException) {
                        throw e
                    } catch (e: Throwable) {
                        ErrorReporter.report(e)
                        e.message ?: context.getString(R.string.data_error)
                    }
                    Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
                    dialog.dismiss()
                }
            }

            override fun onDismiss() {}
        })
        dialog.show(activity.supportFragmentManager, "BackInStockAlert")
    }
}
