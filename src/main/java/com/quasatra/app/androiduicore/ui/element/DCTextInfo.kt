package com.quasatra.app.androiduicore.ui.element

import com.quasatra.app.morpheus.model.valueobject.Style

/** A text, and the link a tap opens. */
data class DCTextInfo(val text: String, val style: Style?, val href: String?) : DCElementUIInfo
