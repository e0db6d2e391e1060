/*
 * Delegates to the fragment's static handleLink, the same path that second-layer links take.
 */
package sidebarui

import com.torlanix.navigationpage.multilayer.MultiLayerNavigationFragment

/** Opens a first-layer row's link. */
class TitleEventHandler(private val fragment: MultiLayerNavigationFragment) : (String) -> Unit {
    override fun invoke(url: String) = MultiLayerNavigationFragment.handleLink(fragment, url)
}
