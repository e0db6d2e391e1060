package coupon;

/** The coupon graph's module: the providers in AppComponent are built from it. */
public final class CouponModule {
}
