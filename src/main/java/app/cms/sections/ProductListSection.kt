/*
 * Groups a titled CMS product list; moduleKey is accepted but not kept as a property.
 */
package app.cms.sections

import com.torlanix.data.model.cms.model.data.CmsSpaceInfo
import com.torlanix.data.model.cms.model.data.CmsTitle

class ProductListSection(
    val title: CmsTitle,
    val products: List<SaleItemInfo>,
    moduleKey: String,
    val cmsSpaceInfo: CmsSpaceInfo,
)
