package com.torlanix.navigationpage.multilayer

import sidebar2.MultiLayerNavigationViewModel
import sidebar3.PageIndexRange
import sidebar3.SidebarRange
import sidebar3.SidebarStatusStore

/** Keeps where the first layer was scrolled to, for the next time the sidebar opens. */
class ContentBackCallback(private val viewModel: MultiLayerNavigationViewModel) : (SidebarRange) -> Unit {
    override fun invoke(range: SidebarRange) {
        SidebarStatusStore.listState = PageIndexRange(range.start, range.offset)
    }
}
