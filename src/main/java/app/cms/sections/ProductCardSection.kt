package app.cms.sections

import app.productcard2.ProductCardEntity
import com.torlanix.data.model.cms.model.data.CmsProductCardEdge
import com.torlanix.data.model.cms.model.data.CmsProductInfo
import com.torlanix.data.model.cms.model.data.CmsSpaceInfo
import com.torlanix.data.model.cms.model.data.CmsTitle
import com.torlanix.data.model.recommendprodcut.RecommendProductTrackingInfo

/**
 * A bare null first argument with five arguments matches both constructors, so such calls must
 * give the null a type.
 */
class ProductCardSection @JvmOverloads constructor(
    val productInfo: CmsProductInfo?,
    val title: CmsTitle,
    val product: List<ProductCardEntity>,
    val moduleKey: String,
    val cmsSpaceInfo: CmsSpaceInfo,
    val tracking: RecommendProductTrackingInfo = RecommendProductTrackingInfo(),
    val copyRight: String = "",
    val visible: Boolean = true,
) {
    // The edge is not kept; the section is built without product info.
    constructor(
        edge: CmsProductCardEdge?,
        title: CmsTitle,
        product: List<ProductCardEntity>,
        moduleKey: String,
        cmsSpaceInfo: CmsSpaceInfo,
    ) : this(null, title, product, moduleKey, cmsSpaceInfo, RecommendProductTrackingInfo(), "", true)
}
