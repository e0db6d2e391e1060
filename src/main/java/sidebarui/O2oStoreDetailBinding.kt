package sidebarui

import com.torlanix.navigationpage.multilayer.MultiLayerNavigationFragment
import ui.dialog.DialogHelper

/** The wallet closed with an error: it is shown. */
class O2oStoreDetailBinding(private val fragment: MultiLayerNavigationFragment) : (String) -> Unit {
    override fun invoke(message: String) = DialogHelper.showMessageDialog(fragment.requireContext(), message, null)
}
