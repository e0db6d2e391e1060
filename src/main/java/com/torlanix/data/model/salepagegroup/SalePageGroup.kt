package com.torlanix.data.model.salepagegroup

/** The group (of colours or sizes) that a sale page belongs to, by its code. */
data class SalePageGroup(val code: String) {
    /** A sale page of the group. */
    data class GroupItem(val salePageId: Int)

    companion object {
        /** The group of a mobile-web answer's group code; none without one. */
        fun fromMWeb(code: String?): SalePageGroup? = code?.takeIf { it.isNotEmpty() }?.let(::SalePageGroup)
    }
}
