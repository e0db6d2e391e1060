package model

import app.productcard2.ProductCardEntity
import com.torlanix.data.model.recommendprodcut.RecommendProductTrackingInfo

/** A recommendation row: its title, its product cards and what analytics tells of it. */
data class RecommendResult(
    val title: String = "",
    val list: List<ProductCardEntity> = emptyList(),
    val trackingInfo: RecommendProductTrackingInfo? = null,
    val extras: Map<String, String> = emptyMap(),
) {
    /** The row's product cards, as the search files name them. */
    val products get() = list
}
