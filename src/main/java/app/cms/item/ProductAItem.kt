package app.cms.item

import app.productcard2.ProductCardEntity
import com.torlanix.data.model.recommendprodcut.RecommendProductTrackingInfo

/** A product card A row (view type 6). */
class ProductAItem(
    product: ProductCardEntity?,
    trackingInfo: RecommendProductTrackingInfo = RecommendProductTrackingInfo(),
    isFavorite: Boolean = false,
) : CmsProductItem(6, product, trackingInfo, isFavorite)
