package cmsitem

import com.torlanix.data.model.cms.model.data.CmsTitle
import x6.CmsItem

/** The catering reservation orders module (view type 20). */
class CmsCateringOrdersData(val title: CmsTitle, val orders: List<CateringOrderData>) : CmsItem(20)
