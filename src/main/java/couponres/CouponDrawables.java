package couponres;

import com.torlanix.R;

/** Art of the coupon screens: the app's resource ids, read from R. Not final, like the numbered holders. */
public final class CouponDrawables {
    public static int btn_coupon_detail_action_none = R.drawable.btn_coupon_detail_action_none;
}
