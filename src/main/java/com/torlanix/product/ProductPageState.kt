package com.torlanix.product

import model.RecommendResult

/** What the product page shows beyond the load's result: its recommendation row. */
class ProductPageState {
    var recommendResult = RecommendResult()
}
