package com.torlanix.product.data

import com.squareup.moshi.Json
import com.torlanix.data.model.salepage.SalePageSmartTagData
import staffboard.StaffBoardItem

/** The staff board works that show a sale page, and its smart tag (none when it has no tag). */
data class RelatedWorksAndSmartTag(
    @Json(name = "staffBoardRelatedWorks") val staffBoardRelatedWorks: List<StaffBoardItem> = emptyList(),
    @Json(name = "smartTagInfo") val smartTagInfo: SalePageSmartTagData? = null,
)
