/*
 * List row of view type 3 that wraps a coupon.
 */
package app.coupon.product

import app.coupon.model.Coupon

class ECouponDetailItem(data: Coupon) : ListItemModel<Any> {
    override val viewType: Int = 3

    override val itemData: Any = data
}
