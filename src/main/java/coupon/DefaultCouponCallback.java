/*
 * CouponCallback implementation with no members of its own; DefaultCouponCallbackProvider returns
 * it.
 */
package coupon;

import app.coupon.wiring.CouponCallback;

public final class DefaultCouponCallback implements CouponCallback {
}
