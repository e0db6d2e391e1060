package app.cms

import com.torlanix.data.model.cms.model.CmsModuleWrapper
import com.torlanix.data.model.cms.model.TopMessageData
import x6.CmsItem

/** A part of a CMS page: its title, description and notice, its modules' rows and whether more follow. */
class CmsPage(
    val title: String,
    val description: String,
    val topMessage: TopMessageData?,
    val modules: List<CmsModuleWrapper<List<CmsItem>>>,
    val hasMore: Boolean,
)
