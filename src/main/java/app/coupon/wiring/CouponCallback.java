package app.coupon.wiring;

/** Listens to the coupon screens; the app's default listener does nothing. */
public interface CouponCallback {
}
