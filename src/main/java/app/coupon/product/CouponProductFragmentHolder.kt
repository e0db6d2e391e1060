package app.coupon.product

/** Holds the coupon product screen's presenter while the screen's view lives (none after). */
class CouponProductFragmentHolder(var presenter: CouponProductPresenter?)
