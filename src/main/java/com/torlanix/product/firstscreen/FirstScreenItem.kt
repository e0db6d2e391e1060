package com.torlanix.product.firstscreen

import com.torlanix.product.ProductItem

/** The top of a product page: its pictures, title, price and the lines below them (stock, reviews, categories). */
class FirstScreenItem(val imageUrls: List<String>, val title: String, val price: String, val lines: List<String>) : ProductItem
