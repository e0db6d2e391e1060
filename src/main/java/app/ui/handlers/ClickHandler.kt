/*
 * Another click listener that switches on kind and casts target to the type that branch expects.
 * Kind 1 runs a result popup's optional button callback. Kind 2 routes to the
 * accumulative-consumption web fragment. Any other kind runs a wallet dialog's optional action and
 * then dismisses the dialog.
 */
package app.ui.handlers

import android.os.Bundle
import android.view.View
import com.linecorp.linesdk.widget.LoginButton
import com.torlanix.base.router.args.AccumulativeConsumptionWebFragmentArgs
import com.torlanix.brivanor.linebind.LineBindingResultPopup
import com.torlanix.nineyirouter.routeargs.RouteArgs
import com.garravio.sdk.wallet.WalletActionDialog
import brivanor.dashboard.PhotoEditPresenter
import com.torlanix.nineyirouter.Router

class ClickHandler(val target: Any?, val kind: Int) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (kind) {
            0 -> LoginButton.a(target as LoginButton, view)
            1 -> {
                val popup = target as LineBindingResultPopup
                popup.onButtonClick?.invoke()
            }
            2 -> {
                val presenter = target as PhotoEditPresenter
                // Args are built with 0, and only their targetUrl goes into the bundle, under the
                // key targetUrl. Navigation then starts from the presenter's context.
                val args = AccumulativeConsumptionWebFragmentArgs(0)
                val bundle = Bundle()
                RouteArgs.putArg(String::class.java, bundle, args.targetUrl, "targetUrl")
                Router.build("com.torlanix.base.router.args.AccumulativeConsumptionWebFragment", bundle)
                    .navigate(presenter.context, null)
            }
            else -> {
                val dialog = target as WalletActionDialog
                // The action callback runs before dismiss. A null callback is skipped, but the
                // dialog still closes.
                dialog.onActionClick?.invoke()
                dialog.dismiss()
            }
        }
    }
}
