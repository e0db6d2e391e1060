package sidebarui

import com.torlanix.navigationpage.multilayer.MultiLayerNavigationFragment

/** A title for the sidebar's screen. */
class O2oStoreDetailHeaderBinding(private val fragment: MultiLayerNavigationFragment) : (String) -> Unit {
    override fun invoke(title: String) {
        fragment.activity?.title = title
    }
}
