package app.main.ui;

import com.torlanix.R;

/** Text of the member card screens: the app's resource ids, read from R. Not final, like the numbered holders. */
public final class StringRes2 {
    public static int alert_system_busy = R.string.alert_system_busy;
    public static int member_card_manager_function_maintianing = R.string.member_card_manager_function_maintianing;
    public static int member_card_manager_set_default_card_success = R.string.member_card_manager_set_default_card_success;
    public static int share_ecoupon_firstdownload_desc = R.string.share_ecoupon_firstdownload_desc;
}
