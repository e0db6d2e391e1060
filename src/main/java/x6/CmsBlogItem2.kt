package x6

import com.torlanix.data.model.cms.model.data.CmsBlogContent
import com.torlanix.data.model.cms.model.data.CmsBlogItem
import com.torlanix.data.model.cms.model.data.CmsTitle

/** A blog module: its title and its picture or video with text and link. */
class CmsBlogItem2(val cmsTitle: CmsTitle, val content: CmsBlogContent, val blogItem: CmsBlogItem = CmsBlogItem()) : CmsItem(8)
