package com.torlanix.product

/** A row of a product page's lists. */
interface ProductItem
