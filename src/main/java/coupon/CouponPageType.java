package coupon;

/** The coupon screens. */
public enum CouponPageType {
    CollectedCouponList
}
