package com.torlanix.data.model.category

/** One of the shop's sale-page categories, with its sub-categories. */
data class Category(
    val id: Int = 0,
    val name: String = "",
    val children: ArrayList<Category>? = null,
)
