package app.product.model

import com.torlanix.product.ProductItem

/** A video (YouTube) of the sale page. */
class ProductLink(@JvmField val url: String) : ProductItem
