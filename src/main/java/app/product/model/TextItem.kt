package app.product.model

import com.torlanix.product.ProductItem

/** The sale page's description (HTML), shown in a web view. */
class TextItem : ProductItem
