/*
 * Placeholder row of view type 0 that holds a PRE_LOAD coupon by default.
 */
package app.coupon.product

import app.coupon.model.Coupon

class PreLoadItem(override val itemData: Coupon = Coupon.Builder().apply {
    status = Coupon.Status.PRE_LOAD
}.build()) : ListItemModel<Coupon> {

    override val viewType: Int = 0
}
