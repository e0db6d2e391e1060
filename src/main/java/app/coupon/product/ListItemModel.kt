/*
 * Pairs a row's data with the view type that ProductSpanSizeLookup reads to choose column span.
 */
package app.coupon.product

interface ListItemModel<T : Any?> {
    val itemData: T
    val viewType: Int
}
