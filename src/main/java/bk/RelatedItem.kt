package bk

import com.torlanix.product.ProductItem
import model.RecommendResult

/** The product page's recommendation row: its result, shown folded until expanded. */
class RelatedItem(var result: RecommendResult = RecommendResult(), var expanded: Boolean = false) : ProductItem
