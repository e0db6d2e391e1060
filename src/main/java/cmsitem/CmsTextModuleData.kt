package cmsitem

import com.torlanix.data.model.cms.model.data.CmsSpaceInfo
import com.torlanix.data.model.cms.model.data.CmsTitle
import x6.CmsItem

/** A text module: HTML text aligned "left", "center" or "right". */
class CmsTextModuleData(
    val blogDetail: Detail,
    val turnOnState: CmsTitle = CmsTitle(),
    val spaceInfo: CmsSpaceInfo? = null,
) : CmsItem(9) {
    data class Detail(val content: String, val align: String? = null)
}
