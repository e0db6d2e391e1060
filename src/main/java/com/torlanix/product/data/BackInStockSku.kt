package com.torlanix.product.data

import com.squareup.moshi.Json

/** A SKU that the member asked to be told of when it is back in stock. */
data class BackInStockSku(@Json(name = "id") val id: String?)
