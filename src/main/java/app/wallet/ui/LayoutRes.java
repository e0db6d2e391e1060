/*
 * Maps layout names to int values in public static fields without final, so every read fetches the
 * current value at run time and a reassignment anywhere affects every later reader.
 */
package app.wallet.ui;

public final class LayoutRes {
    public static int activity_wallet = 2131558446;
    /**
     * This field sits second although its value is larger than most of the values below it; the
     * fields are independent, so the order changes nothing.
     */
    public static int fragment_activate_success = 2131558935;
    public static int bottom_sheet_add_credit_card = 2131558463;
    public static int bottom_sheet_card_switch = 2131558464;
    public static int dialog_stored_value_success = 2131558903;
    public static int fragment_confirm_to_pay = 2131558939;
    public static int fragment_credit_card_manage = 2131558942;
    public static int fragment_manage = 2131558949;
    public static int fragment_open_instalment = 2131558953;
    public static int fragment_pass_code = 2131558954;
    public static int fragment_pay_offline = 2131558956;
    public static int fragment_restricted = 2131558959;
    public static int fragment_stored_value = 2131558961;
    public static int toolbar_simple = 2131560370;
    /**
     * The dialog entries below are not sorted by value either; each one is looked up by its name
     * alone.
     */
    public static int dialog_confirm = 2131558882;
    public static int dialog_error = 2131558884;
    public static int dialog_left_right_btn = 2131558888;
    public static int dialog_pay_success = 2131558898;
    public static int dialog_pay_fail = 2131558897;
    public static int fragment_welcome = 2131558964;
    public static int fragment_verify = 2131558962;
    public static int dialog_up_down = 2131558904;
    public static int fragment_settings = 2131558960;
    public static int fragment_web = 2131558963;
    public static int fragment_passcode_modify = 2131558955;
}
