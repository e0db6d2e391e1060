package coupon;

/** The app-wide coupon graph that the coupon screens build their own graphs on. */
public interface CouponComponent {
}
