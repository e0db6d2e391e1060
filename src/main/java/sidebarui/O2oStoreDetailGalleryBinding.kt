package sidebarui

import com.torlanix.navigationpage.multilayer.MultiLayerNavigationFragment

/** The wallet closed sending the member to a page: it opens. */
class O2oStoreDetailGalleryBinding(private val fragment: MultiLayerNavigationFragment) : (String) -> Unit {
    override fun invoke(url: String) = MultiLayerNavigationFragment.handleLink(fragment, url)
}
