package cmsitem

import app.cms.sections.SaleItemInfo
import com.torlanix.data.model.cms.model.data.CmsSpaceInfo
import com.torlanix.data.model.cms.model.data.CmsTitle
import x6.CmsItem

/** The buy-again module: the products the member bought before. */
class CmsBuyAgainData(
    val title: CmsTitle,
    val productList: List<SaleItemInfo>?,
    val spaceInfo: CmsSpaceInfo? = null,
) : CmsItem(18)
