package productmodel

import com.torlanix.product.ProductItem

/** A link of the sale page to a web page, by its title. */
class TextItem(@JvmField val title: String, @JvmField val url: String?) : ProductItem
