package salepage

/** The sale status of a sale page, by the web API's StatusDef names. */
enum class SalePageStatus {
    Normal,
    NoStart,
    SoldOut,
    UnListing,
    IsClosed,
}
