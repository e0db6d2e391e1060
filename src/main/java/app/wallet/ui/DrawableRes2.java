/*
 * Maps drawable names to int values in public static non-final fields. Each field gets its literal
 * when the class is first initialized. Because these are not compile-time constants, readers see
 * any later reassignment instead of a value copied in at build time.
 */
package app.wallet.ui;

public final class DrawableRes2 {
    public static int bg_btn = 2131230882;
    public static int bg_btn_stoke = 2131230885;
    public static int bg_dialog = 2131230905;
    public static int bg_option = 2131230972;
    public static int bg_settings_panel = 2131231015;
    public static int bg_success_dialog = 2131231044;
    public static int check = 2131231141;
    public static int creditcard_input = 2131231196;
    public static int dashed_rounded_border = 2131231199;
    public static int empty_credit_card = 2131231212;
    public static int empty_qrcode = 2131231213;
    public static int icon_alert = 2131231432;
    public static int icon_backspace = 2131231434;
    public static int icon_common_back = 2131231461;
    public static int icon_common_close = 2131231464;
    public static int icon_common_down_tiny = 2131231466;
    public static int icon_common_edit = 2131231468;
    public static int icon_common_fill_select = 2131231469;
    /**
     * This field holds a larger value than icon_common_right_tiny below it; the fields are
     * independent, so their order in the list never matters.
     */
    public static int icon_common_select = 2131231489;
    public static int icon_common_right_tiny = 2131231487;
    public static int icon_credit_card = 2131231499;
    public static int icon_device_mobile = 2131231522;
    public static int icon_jcb = 2131231547;
    public static int icon_master = 2131231564;
    public static int icon_notyet = 2131231581;
    public static int icon_plus = 2131231609;
    public static int icon_qrcode = 2131231611;
    public static int icon_record = 2131231612;
    public static int icon_reload = 2131231613;
    public static int icon_settings = 2131231622;
    public static int icon_stored_value = 2131231632;
    public static int icon_unionpay = 2131231634;
    public static int icon_visa = 2131231636;
    public static int icon_wallet_password = 2131231638;
    /**
     * This field comes after icon_wallet_password, though its value lies between icon_stored_value
     * and icon_unionpay; lookups go by name, not by position.
     */
    public static int icon_success_page = 2131231633;
    public static int member_card_default = 2131231691;
    public static int pay_success_footer = 2131231781;
    public static int pay_type_indicator = 2131231782;
    public static int round_check_circle_outline_56 = 2131231797;
    public static int user_restricted = 2131231829;
    /**
     * This field and wallet_welcome_default hold adjacent values but are separate fields, so
     * changing one leaves the other as it is.
     */
    public static int wallet_welcome = 2131231831;
    public static int wallet_welcome_default = 2131231832;
}
