package productmodel

import app.productcard2.ProductCardEntity
import com.torlanix.product.ProductItem

/** A product related to the sale page. */
class RelatedItem(@JvmField val type: ItemType, @JvmField val product: ProductCardEntity) : ProductItem
