package com.torlanix.data.model.salepagev2info

/** Whether a sale page is sold by regular order, from the majors it is listed under. */
object RegularSalePageChecker {
    const val REGULAR_ORDER = "RegularOrder"

    fun isRegularOrderSalePage(majorList: List<String>): Boolean = REGULAR_ORDER in majorList
}
