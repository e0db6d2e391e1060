package com.torlanix.data.model.customui

/** A page the shop laid out itself: its title and its entries, in order. */
data class CustomUIPageDataWrapper(val title: String = "", val items: List<Item> = emptyList()) {
    /** One entry: its title, icon and the link it opens. */
    data class Item(val title: String = "", val iconUrl: String? = null, val link: String = "")
}
