package com.torlanix.data.model.cms.model.data

import android.content.Context

/**
 * One picture of a CMS banner module and where a tap on it leads. A carousel's pictures carry
 * their carousel's name in strCarousel; a static picture has none.
 */
data class CmsBannerMaterial(
    val imgUrl: String? = null,
    val naviTargetUrl: String? = null,
    val materialId: String = "",
    val altText: String? = null,
    val strCarousel: String? = null,
) {
    fun getGaCategory(context: Context): String = strCarousel ?: "CMS"

    fun getGaAction(context: Context): String = materialId

    fun getGaLabel(context: Context): String = altText ?: naviTargetUrl.orEmpty()
}
