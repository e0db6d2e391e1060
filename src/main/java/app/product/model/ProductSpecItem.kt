package app.product.model

import com.torlanix.data.bffmodel.salepage.NotKeyProperty
import com.torlanix.product.ProductItem

/** The sale page's specs, one row each. */
class ProductSpecItem(@JvmField val properties: List<NotKeyProperty>) : ProductItem
