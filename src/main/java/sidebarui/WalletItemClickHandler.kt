package sidebarui

import androidx.lifecycle.ViewModelProvider
import com.torlanix.navigationpage.multilayer.MultiLayerNavigationFragment
import sidebar2.MultiLayerContentViewModel

/** The wallet entry: the member's wallet opens, or the login screen first. */
class WalletItemClickHandler(private val fragment: MultiLayerNavigationFragment) : () -> Unit {
    override fun invoke() {
        // The sidebar's own view model: created with the fragment's view, so the provider finds it.
        ViewModelProvider(fragment)[MultiLayerContentViewModel::class.java].onWalletClick()
    }
}
