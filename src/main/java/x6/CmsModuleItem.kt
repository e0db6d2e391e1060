package x6

import com.torlanix.data.model.cms.model.data.CmsSpaceInfo
import com.torlanix.data.model.cms.model.data.CmsTitle

/**
 * A module shown as its title, text and the link a tap opens: title (7), countdown (10, [endTime]
 * in epoch milliseconds), promotion (11), quick entry (16), search (17), reservation (19),
 * catering orders (20), member card (21) and the recommendations' loading row and footer (24, 25).
 */
class CmsModuleItem(
    type: Int,
    val title: CmsTitle,
    val text: String? = null,
    val linkUrl: String? = null,
    val endTime: Long = 0,
    val spaceInfo: CmsSpaceInfo? = null,
) : CmsItem(type)
