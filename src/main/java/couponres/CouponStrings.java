/*
 * Hands string resource ids to the coupon product and detail code as static fields set from R at
 * class initialisation. Being non-final, they are read at run time rather than copied into
 * callers.
 */
package couponres;

import com.torlanix.R;

/** Text of the coupon product screen: the app's resource ids, read from R. Not final, like the numbered holders. */
public final class CouponStrings {
    /**
     * The two errors shown when collecting fails: already collected, or not in date.
     */
    public static int coupon_collect_first_download_error_already_collect = R.string.coupon_collect_first_download_error_already_collect;
    public static int coupon_collect_first_download_error_not_in_date = R.string.coupon_collect_first_download_error_not_in_date;
    public static int coupon_detail_collect_success = R.string.coupon_detail_collect_success;
    /**
     * Reasons a coupon's detail offers no action, by time: before, after, or after once collected.
     */
    public static int coupon_detail_no_action_reason_after_time = R.string.coupon_detail_no_action_reason_after_time;
    public static int coupon_detail_no_action_reason_before_time = R.string.coupon_detail_no_action_reason_before_time;
    public static int coupon_detail_no_action_reason_collected_after_time = R.string.coupon_detail_no_action_reason_collected_after_time;
    /**
     * Status labels for a coupon list row.
     */
    public static int coupon_list_item_status_invalidate = R.string.coupon_list_item_status_invalidate;
    public static int coupon_list_item_status_out_of_stock = R.string.coupon_list_item_status_out_of_stock;
    public static int coupon_point_exchange_list_point_exchange = R.string.coupon_point_exchange_list_point_exchange;
    public static int coupon_product_shipping_coupon_title = R.string.coupon_product_shipping_coupon_title;
    public static int coupon_product_title = R.string.coupon_product_title;
    public static int coupon_take_login_dialog_message = R.string.coupon_take_login_dialog_message;
    /**
     * Labels of the detail's action button: collect, or used.
     */
    public static int detail_action_collect = R.string.detail_action_collect;
    public static int detail_action_used = R.string.detail_action_used;
    public static int ecoupon_get_fail_title = R.string.ecoupon_get_fail_title;
}
