package com.torlanix.data.model.displaytag

/** A tag shown on a product card (such as "free shipping"). */
data class DisplayTagGroup(val text: String) {
    companion object {
        fun from(text: String): DisplayTagGroup = DisplayTagGroup(text)
    }
}
