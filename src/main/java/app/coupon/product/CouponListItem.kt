/*
 * List row of view type 1 that wraps a category header.
 */
package app.coupon.product

import category.CategoryHeader

class CouponListItem(data: CategoryHeader) : ListItemModel<Any> {
    override val viewType: Int = 1

    override val itemData: Any = data
}
