/*
 * Wraps coupon item data as a row of view type 2, which ProductSpanSizeLookup gives one column.
 */
package app.coupon.product

import app.product.CouponItemData

class CouponListItem2(override val itemData: CouponItemData) : ListItemModel<CouponItemData> {
    override val viewType: Int
        get() = 2
}
