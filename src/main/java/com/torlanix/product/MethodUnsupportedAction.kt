package com.torlanix.product

/** Posted when the page's recommendation row has a new result (in ProductPageState.recommendResult). */
object MethodUnsupportedAction
