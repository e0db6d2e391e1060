package com.torlanix.data.model.salepagegroup

/** The group (of colours or sizes) that a sale page belongs to, by its code. */
data class SalePageGroup(val code: String)
