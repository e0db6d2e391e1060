package app.product.model

import com.torlanix.product.ProductItem

/** A blank spacer row. */
class ProductEmptyItem : ProductItem
