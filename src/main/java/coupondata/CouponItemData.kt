package coupondata

/** The coupon a product list's e-coupon dialog is about. */
class CouponItemData(val couponId: Long)
