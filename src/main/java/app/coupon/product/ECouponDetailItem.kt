package app.coupon.product

import couponmodel.Coupon

class ECouponDetailItem(data: Coupon) : ListItemModel {
    /**
     * View type 3. Types 0 and 1 belong to PreLoadItem and CouponListItem.
     */
    override val viewType: Int = 3

    override val itemData: Any = data
}
