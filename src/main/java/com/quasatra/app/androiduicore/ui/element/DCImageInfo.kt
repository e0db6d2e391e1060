package com.quasatra.app.androiduicore.ui.element

import com.quasatra.app.morpheus.model.valueobject.Style

/** An image by its address, its text for those who can't see it, and the link a tap opens. */
data class DCImageInfo(val src: String?, val alt: String?, val style: Style?, val href: String?) : DCElementUIInfo
