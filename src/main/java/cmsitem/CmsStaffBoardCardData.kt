package cmsitem

import x6.CmsItem

/** The boards of a staff board module (view type 14). */
class CmsStaffBoardCardData(val staffBoard: CmsStaffBoard) : CmsItem(14)
