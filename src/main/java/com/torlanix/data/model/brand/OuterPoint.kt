package com.torlanix.data.model.brand

/** The member's points at the brand, as its outer point URL answers them. */
data class OuterPoint(
    val Point: Long? = null,
)
