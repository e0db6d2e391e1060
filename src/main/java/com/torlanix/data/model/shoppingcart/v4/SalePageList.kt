package com.torlanix.data.model.shoppingcart.v4

/** A sale page of the cart's reach-quantity promotion: its picture (without scheme) and the quantity in the cart. */
data class SalePageList(val picUrl: String?, val qty: Int?)
