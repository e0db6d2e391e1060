package app.product.model

import com.torlanix.product.ProductItem

/** A section's title row. */
class SectionTitleItem(@JvmField val title: String) : ProductItem
