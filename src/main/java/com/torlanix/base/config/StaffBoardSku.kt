package com.torlanix.base.config

/** A SKU of the sale page shown, for the staff board's coordinates. */
data class StaffBoardSku(val skuId: Long?)
