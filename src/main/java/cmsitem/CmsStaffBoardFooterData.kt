package cmsitem

import x6.CmsItem

/** The footer of a staff board module (view type 15), leading to the full list. */
class CmsStaffBoardFooterData(val staffBoard: CmsStaffBoard) : CmsItem(15)
