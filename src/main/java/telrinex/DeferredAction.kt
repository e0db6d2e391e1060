/*
 * Bundles three deferred jobs into one Runnable, picked by id: reset the collapse panel's offset,
 * show a wallet-unavailable message dialog, or pause video in a web view through JavaScript.
 */
package telrinex

import app.main.ui.AppStrings
import ui.dialog.DialogHelper
import brivanor.setting.MultiActionListener
import wallet.WalletPresenter
import web.VideoWebView

/**
 * id fixes target's type: 0 a TelriNexStatusController, 1 a WalletPresenter, anything else a
 * VideoWebView.
 */
internal class DeferredAction(private val target: Any, private val id: Int) : Runnable {
    override fun run() {
        when (id) {
            0 -> {
                val controller = (target) as TelriNexStatusController
                // Pushes the panel down by its own height, so a later slide-in starts from below;
                // setMode posts this, so it runs on a later frame.
                controller.binding.collapseView.translationY =
                    controller.binding.collapseView.measuredHeight.toFloat()
            }

            1 -> {
                val presenter = ((target) as WalletPresenter)
                val context = presenter.context
                DialogHelper.showMessageDialog(
                    context,
                    context.getString(AppStrings.wallet_current_unavailable),
                    MultiActionListener(presenter, 3)
                )
            }

            else -> ((target) as VideoWebView).loadUrl("javascript:pauseVideo()")
        }
    }
}
