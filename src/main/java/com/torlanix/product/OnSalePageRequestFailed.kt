package com.torlanix.product

/** A sale page load that failed, with the failure's message (may be null). */
data class OnSalePageRequestFailed(val message: String?)
