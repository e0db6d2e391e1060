package app.main.ui;

import com.torlanix.R;

/** Text of the start-up notices: the app's resource ids, read from R. Not final, like the numbered holders. */
public final class StringRes {
    public static int announcement_announce = R.string.announcement_announce;
    public static int announcement_closeapp = R.string.announcement_closeapp;
    public static int force_logout_confirm = R.string.force_logout_confirm;
    public static int notice = R.string.notice;
    public static int ok = R.string.ok;
    public static int shop_closed = R.string.shop_closed;
}
