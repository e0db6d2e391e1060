package com.torlanix.base.router.args

import android.os.Bundle
import com.torlanix.base.utils.SalePageProductFilterArgument
import display.ListMode

/**
 * The route to a category's sale page list: the [categoryId], how it shows ([displayMode], [listMode]),
 * its first [orderType], whether the menu, tags and nav bar are hidden, and the filter it starts with.
 */
class SalePageListFragmentArgs(
    val categoryId: Int,
    val displayMode: Int = 0,
    val listMode: ListMode? = null,
    val orderType: String? = null,
    val hideMenu: Boolean = false,
    val filterArgument: SalePageProductFilterArgument? = null,
) {
    fun toBundle(): Bundle = Bundle().apply {
        putInt("categoryId", categoryId)
        putInt("displayMode", displayMode)
        listMode?.let { putString("listMode", it.name) }
        putString("orderType", orderType)
        putBoolean("hideMenu", hideMenu)
        putSerializable("filterArgument", filterArgument)
    }

    companion object {
        /** The values as put by [toBundle], or as the strings of a link's query (a brand id as "brandId"). */
        @JvmStatic
        @Suppress("DEPRECATION")
        fun fromBundle(bundle: Bundle?): SalePageListFragmentArgs {
            fun value(key: String) = bundle?.get(key)?.toString()
            val filter = bundle?.getSerializable("filterArgument") as? SalePageProductFilterArgument
                ?: value("brandId")?.let { SalePageProductFilterArgument(brandId = it) }
            return SalePageListFragmentArgs(
                value("categoryId")?.toIntOrNull() ?: 0,
                value("displayMode")?.toIntOrNull() ?: 0,
                value("listMode")?.let { ListMode.getListMode(it) },
                value("orderType"),
                value("hideMenu").toBoolean(),
                filter,
            )
        }
    }
}
