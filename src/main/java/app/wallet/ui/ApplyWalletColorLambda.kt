package app.wallet.ui

import android.content.res.ColorStateList
import android.graphics.Color
import android.widget.ProgressBar
import com.garravio.sdk.wallet.ThemeData
import com.garravio.sdk.wallet.WalletActivityViewModel
import com.garravio.sdk.wallet.WalletFragment2
import com.garravio.sdk.wallet.view.SimpleToolBar

class ApplyWalletColorLambda(
    private val screen: WalletFragment2,
    private val toolBar: SimpleToolBar,
    private val progressBar: ProgressBar
) : (ThemeData?) -> Unit {
    override operator fun invoke(theme: ThemeData?) {
        // A null theme leaves every color unchanged.
        theme?.apply {
            // Color.parseColor throws IllegalArgumentException on an unrecognised string, which
            // stops all later steps.
            screen.storedValueViewModel.paymentResult.value = PaymentResult(
                backgroundColor = Color.parseColor(color.backgroundColor),
                textColor = Color.parseColor(color.titleColor),
                buttonColor = Color.parseColor(color.accentColor),
            )

            // This cast throws ClassCastException if activityViewModel is not a
            // WalletActivityViewModel.
            val walletActivityViewModel = screen.activityViewModel as WalletActivityViewModel
            walletActivityViewModel.statusBarTheme.value = WalletStatusBarTheme(
                color = Color.parseColor(color.backgroundColor),
                isLight = false,
            )
            // Toolbar and progress bar share the background color, and the title color tints
            // icons, title and status.
            val mixedBg = Color.parseColor(color.backgroundColor)
            toolBar.setBackgroundColor(mixedBg)
            progressBar.indeterminateTintList =
                ColorStateList.valueOf(mixedBg)
            val mixedTitle = Color.parseColor(color.titleColor)
            toolBar.setIconTint(mixedTitle)
            toolBar.setTitleColor(mixedTitle)
            toolBar.setStatusColor(mixedTitle)
        }
    }
}
