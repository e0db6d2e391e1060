package app.cms.item

import app.productcard2.ProductCardEntity
import com.torlanix.data.model.recommendprodcut.RecommendProductTrackingInfo

/** A product card C row (view type 22). */
class ProductCItem(
    product: ProductCardEntity?,
    trackingInfo: RecommendProductTrackingInfo = RecommendProductTrackingInfo(),
    isFavorite: Boolean = false,
) : CmsProductItem(22, product, trackingInfo, isFavorite)
