package sidebarui

import com.torlanix.navigationpage.multilayer.MultiLayerNavigationFragment

/** Opens a link of the second layer: a brand's, a category's or one of a link list. */
class ContentSelectionHandler(private val fragment: MultiLayerNavigationFragment) : (String) -> Unit {
    override fun invoke(url: String) = MultiLayerNavigationFragment.handleLink(fragment, url)
}
