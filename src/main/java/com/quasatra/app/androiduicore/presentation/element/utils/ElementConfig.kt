package com.quasatra.app.androiduicore.presentation.element.utils

/** An element's name in its component (for the log) and the id of its style. */
data class ElementConfig(val elementRef: String, val styleId: String?)
