package x6

import com.torlanix.data.model.cms.model.data.CmsBannerMaterial
import com.torlanix.data.model.cms.model.data.CmsSpaceInfo

/**
 * A banner module: a carousel (types 0, 1, 5) or a grid of pictures (types 2, 3, 4, 12, 23),
 * its pictures in order.
 */
class CmsBannerItem(
    type: Int,
    val materials: List<CmsBannerMaterial>,
    val spaceInfo: CmsSpaceInfo? = null,
) : CmsItem(type)
