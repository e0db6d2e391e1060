package app.cms.sections

/**
 * A product of a CMS list module. A hidden sale page (kind "Hidden") opens by its code, any
 * other by its id.
 */
data class SaleItemInfo(
    val salePageId: Int? = null,
    val productName: String? = null,
    val imageUrl: String? = null,
    val price: String? = null,
    val salePageKind: String? = null,
    val hiddenSalePageId: String? = null,
) {
    val kind: String? get() = salePageKind
    val code: String? get() = hiddenSalePageId
}
