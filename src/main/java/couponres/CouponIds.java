package couponres;

import com.torlanix.R;

/** View ids of the coupon product screen: the app's resource ids, read from R. Not final, like the numbered holders. */
public final class CouponIds {
    public static int btn_go_home = R.id.btn_go_home;
    public static int btn_reload = R.id.btn_reload;
    public static int coupon_product_btn_use_coupon = R.id.coupon_product_btn_use_coupon;
    public static int coupon_product_btn_use_coupon_action = R.id.coupon_product_btn_use_coupon_action;
    public static int coupon_product_btn_use_coupon_action_loading = R.id.coupon_product_btn_use_coupon_action_loading;
    public static int coupon_product_error = R.id.coupon_product_error;
    public static int coupon_product_floating_toolbox = R.id.coupon_product_floating_toolbox;
    public static int empty_view = R.id.empty_view;
    public static int progress = R.id.progress;
    public static int recycler_view = R.id.recycler_view;
}
