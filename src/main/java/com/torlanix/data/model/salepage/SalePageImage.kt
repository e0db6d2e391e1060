package com.torlanix.data.model.salepage

/** A picture of a sale page. */
data class SalePageImage(val PicUrl: String)
