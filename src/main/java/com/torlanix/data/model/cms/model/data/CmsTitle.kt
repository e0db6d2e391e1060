package com.torlanix.data.model.cms.model.data

/** A module's title line; a title that is turned off is not shown. */
data class CmsTitle(val title: String? = null, val turnOn: Boolean = false) {
    fun isTurnOn(): Boolean = turnOn && !title.isNullOrEmpty()
}
