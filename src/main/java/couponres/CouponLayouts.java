package couponres;

import com.torlanix.R;

/** Layouts of the coupon screens: the app's resource ids, read from R. Not final, like the numbered holders. */
public final class CouponLayouts {
    public static int coupon_product_view = R.layout.coupon_product_view;
}
