package com.torlanix.product

import staffboard.StaffBoardItem

/** The staff board styles that show the sale page, in one row. */
class StaffBoardRowItem(val title: String, val works: List<StaffBoardItem>) : ProductItem
