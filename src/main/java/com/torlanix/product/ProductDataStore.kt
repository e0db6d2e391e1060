package com.torlanix.product

/** What ProductRepo keeps of the page being shown: answers by request, and the member's favourite ids. */
class ProductDataStore {
    val cache = HashMap<String, Any>()
    val memberCollectionIds = ArrayList<String>()
}
