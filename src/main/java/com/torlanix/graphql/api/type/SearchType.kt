package com.torlanix.graphql.api.type

/** How a search reads its keyword: as words, or as a product's part number. */
enum class SearchType(val rawValue: String) {
    NORMAL("Normal"),
    PARTNUMBER("PartNumber"),
}
