package app.coupon.tab

/** The coupon screen's state: the tab [page] shown, for coupons of [tag]. */
data class CouponUiState(val page: CouponPageType, val tag: String)
