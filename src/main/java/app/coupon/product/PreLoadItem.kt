package app.coupon.product

import couponmodel.Coupon

/**
 * By default the item holds a placeholder coupon of type PRE_LOAD.
 */
class PreLoadItem(override val itemData: Coupon = Coupon.Builder().apply {
    type = Coupon.Type.PRE_LOAD
}.build()) : ListItemModel {

    override val viewType: Int = 0
}
