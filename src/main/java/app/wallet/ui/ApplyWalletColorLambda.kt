/*
 * Applies a wallet theme's colours to the screen. The theme's background, title and accent strings
 * are parsed into colour ints and published through the screen's view models as a payment result
 * and a status-bar theme. The background and title colours are then painted onto the toolbar and
 * progress bar. A null theme changes nothing.
 */
package app.wallet.ui

import android.content.res.ColorStateList
import android.graphics.Color
import android.widget.ProgressBar
import com.garravio.sdk.wallet.ThemeData
import com.garravio.sdk.wallet.WalletActivityViewModel
import com.garravio.sdk.wallet.WalletFragment2
import com.garravio.sdk.wallet.view.SimpleToolBar
import walletui.PaymentResult

class ApplyWalletColorLambda(
    private val screen: WalletFragment2,
    private val toolBar: SimpleToolBar,
    private val progressBar: ProgressBar
) : (ThemeData?) -> Unit {
    override operator fun invoke(theme: ThemeData?) {
        // Color.parseColor throws IllegalArgumentException for a string it cannot parse.
        theme?.apply {
            screen.storedValueViewModel.paymentResult.value = PaymentResult(
                Color.parseColor(color.backgroundColor),
                Color.parseColor(color.titleColor),
                Color.parseColor(color.accentColor),
            )

            val walletActivityViewModel = screen.activityViewModel.value as WalletActivityViewModel
            walletActivityViewModel.statusBarTheme.value = WalletStatusBarTheme(
                Color.parseColor(color.backgroundColor),
                false,
            )
            val mixedBg = Color.parseColor(color.backgroundColor)
            toolBar.setBackgroundColor(mixedBg)
            // The progress spinner is tinted with the background colour, not the title colour.
            progressBar.indeterminateTintList =
                ColorStateList.valueOf(mixedBg)
            val mixedTitle = Color.parseColor(color.titleColor)
            toolBar.setIconTint(mixedTitle)
            toolBar.setTitleColor(mixedTitle)
            toolBar.setStatusColor(mixedTitle)
        }
    }
}
