/*
 * Applies a ThemeData colour set to the wallet screen. It publishes the three parsed colours as a
 * PaymentResult event and paints the root, toolbar and progress bar with the background colour. It
 * sends that colour to the activity's status bar theme and tints the toolbar with the
 * action-button colour. A null theme changes nothing.
 */
package app.wallet.ui

import android.content.res.ColorStateList
import android.view.View
import android.widget.ProgressBar
import com.garravio.sdk.wallet.ThemeData
import com.garravio.sdk.wallet.WalletFragment
import com.garravio.sdk.wallet.view.SimpleToolBar
import walletui.PaymentResult

internal class WalletColorApplier(
    private val viewModel: WalletFragment,
    private val root: View,
    private val toolBar: SimpleToolBar,
    private val progressBar: ProgressBar,
) : (ThemeData?) -> Unit {
    override fun invoke(themeData: ThemeData?): Unit {
        if (themeData != null) {
            val backgroundColor = themeData.color.backgroundColor
            val actionButtonColor = themeData.color.actionButtonColor
            val inputBorderColor = themeData.color.inputBorderColor
            // Color.parseColor throws IllegalArgumentException for strings such as "FF0000" that
            // lack a leading '#'. All three colours are parsed before this assignment, so a bad
            // value throws before any event or view is changed.
            viewModel.viewModel.events.value = PaymentResult(
                android.graphics.Color.parseColor(backgroundColor),
                android.graphics.Color.parseColor(actionButtonColor),
                android.graphics.Color.parseColor(inputBorderColor),
            )
            val bg = android.graphics.Color.parseColor(themeData.color.backgroundColor)
            root.setBackgroundColor(bg)
            ((viewModel.activityViewModel.value as com.garravio.sdk.wallet.WalletActivityViewModel).statusBarTheme).value = WalletStatusBarTheme(bg, false)
            toolBar.setBackgroundColor(bg)
            // The progress spinner takes the background colour, not the action-button colour.
            progressBar.setIndeterminateTintList(ColorStateList.valueOf(bg))
            // The action-button colour goes to the toolbar title and to its icon and status colours.
            val tint = android.graphics.Color.parseColor(themeData.color.actionButtonColor)
            toolBar.setIconTint(tint)
            toolBar.setTitleColor(tint)
            toolBar.setStatusColor(tint)
        }
    }
}
