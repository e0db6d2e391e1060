package sidebarui

import com.torlanix.navigationpage.multilayer.MultiLayerNavigationFragment
import sidebar.ShareType

/** A share or barcode row: shares the app's link or its QR code, or shows a barcode. */
class BarcodeEventHandler(private val fragment: MultiLayerNavigationFragment) : (ShareType) -> Unit {
    override fun invoke(type: ShareType) = MultiLayerNavigationFragment.handleShareAction(fragment, type)
}
