package com.torlanix.data.model.salepage

import com.squareup.moshi.Json

/** The live state of a sale page (its status as of now); EMPTY where none came. */
data class SalePageRealTimeData(
    @Json(name = "SalePageId") val salePageId: Int = 0,
    @Json(name = "StatusDef") val statusDef: String? = null,
) {
    companion object {
        @JvmField
        val EMPTY = SalePageRealTimeData()
    }
}
