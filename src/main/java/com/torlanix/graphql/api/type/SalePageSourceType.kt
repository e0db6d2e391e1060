package com.torlanix.graphql.api.type

/** Where a sale page request comes from. */
enum class SalePageSourceType(val rawValue: String) {
    ANDROIDAPP("AndroidApp"),
}
