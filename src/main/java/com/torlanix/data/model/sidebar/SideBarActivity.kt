package com.torlanix.data.model.sidebar

import sidebar2.item.SideBarItem

/** The sidebar's activity menu: a titled row that holds one entry per activity. */
class SideBarActivity(title: String?) : SideBarItem(title = title) {
    init {
        nextList = ArrayList()
    }
}
