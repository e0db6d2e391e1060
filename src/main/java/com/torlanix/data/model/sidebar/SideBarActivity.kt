package com.torlanix.data.model.sidebar

import sidebar2.item.SideBarItem

/** The sidebar's activity menu: a titled row that holds one entry per activity. */
class SideBarActivity(title: String?) : SideBarItem(sideBarTitle = title) {
    override val viewType: Int = 19

    init {
        nextList = ArrayList()
    }
}
