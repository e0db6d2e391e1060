package app.main.ui;

import com.torlanix.R;

/** Text of the welcome and referee notices: the app's resource ids, read from R. Not final, like the numbered holders. */
public final class StringResources {
    public static int alert_root_error_message = R.string.alert_root_error_message;
    public static int alert_usb_debugging_error_message = R.string.alert_usb_debugging_error_message;
    public static int employee_referral_code_binding_success_new_member = R.string.employee_referral_code_binding_success_new_member;
    public static int employee_referral_code_member_already_bounded = R.string.employee_referral_code_member_already_bounded;
    public static int leaving_app = R.string.leaving_app;
    public static int ok = R.string.ok;
    public static int referee_binding_succeed_title = R.string.referee_binding_succeed_title;
}
