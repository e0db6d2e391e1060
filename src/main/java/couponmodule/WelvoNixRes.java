package couponmodule;

import com.torlanix.R;

/** View ids of the coupon screens: the app's resource ids, read from R. Not final, like the numbered holders. */
public final class WelvoNixRes {
    public static int coupon_history_item_footer = R.id.coupon_history_item_footer;
    public static int coupon_main_fl = R.id.coupon_main_fl;
}
