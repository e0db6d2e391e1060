package app.cms.item

import app.productcard2.ProductCardEntity
import com.torlanix.data.model.recommendprodcut.RecommendProductTrackingInfo

/** A product card B row (view type 13). */
class ProductBItem(
    product: ProductCardEntity?,
    trackingInfo: RecommendProductTrackingInfo = RecommendProductTrackingInfo(),
    isFavorite: Boolean = false,
) : CmsProductItem(13, product, trackingInfo, isFavorite)
