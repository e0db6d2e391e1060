package cmsitem

import boarditem.StaffBoardItem
import com.torlanix.data.model.cms.model.data.CmsSpaceInfo
import com.torlanix.data.model.cms.model.data.CmsTitle

/** A staff board module: its boards, its footer's text and the brands its full list shows. */
data class CmsStaffBoard(
    val title: CmsTitle,
    val staffBoardItemList: List<StaffBoardItem>,
    val footerText: String? = null,
    val brandData: List<String> = emptyList(),
    val cmsSpaceInfo: CmsSpaceInfo? = null,
)
