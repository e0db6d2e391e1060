/*
 * Routes a click to one of four owners by kind, casting target to the type that branch expects.
 * The branches run the LINE login button's shared click handling, dismiss a floating toolbox's
 * dialog, re-fire a click on a container view, or open the stored-value screen for changing the
 * passcode.
 */
package click.handlers

import android.view.View
import app.wallet.ui.navigateTo
import app.wallet.ui.TransitionMode
import com.facebook.d_2
import com.torlanix.base.ui.component.LineLoginButton
import com.torlanix.floatingtoolbox.view.FloatingToolbox
import com.garravio.sdk.wallet.SettingsFragment2
import com.garravio.sdk.wallet.StoredValueScreen
import widget.ClickableContainerView

/** Forwards a click to one of several unrelated owners, chosen by [kind]. */
class DispatchingClickListener(
    val target: Any,
    val kind: Int,
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 ->
                LineLoginButton.handleClick(target as LineLoginButton)
            1 ->
                (target as FloatingToolbox).toolboxDialog.dismiss()
            // performClick runs the container's own click handling, so the view that was clicked
            // is not passed on.
            2 ->
                (target as ClickableContainerView).performClick()
            else -> {
                val fragment = target as SettingsFragment2
                val screen = StoredValueScreen()
                // The destination value here selects passcode modification, unlike the biometrics
                // value used by CompositeClickListener.
                val bundle = d_2.a("passcode.destination", "ModifyPasscode")
                val activity = fragment.requireActivity()
                activity.navigateTo(screen, bundle, TransitionMode.AddStack)
            }
        }
    }
}
