package com.torlanix.product

import androidx.lifecycle.MutableLiveData

/**
 * What a product screen reports to the lists showing its sale page: [result] when its state (cart,
 * favourite) changed, [selectionChanged] when a SKU was picked; each carries the sale page id.
 */
object ProductEvents {
    val result = MutableLiveData<Int>()
    val selectionChanged = MutableLiveData<Int>()
}
