/*
 * Each field is a public static int set once, when the class initializes, to the R.string constant
 * of the same name. Because the fields are not final, assigning one changes what later readers of
 * that field get, while R itself keeps its value.
 */
package login;

import com.torlanix.R;

/** Text of the login screens: the app's resource ids, read from R. Not final, like the numbered holders. */
public final class LoginStringIds {
    /**
     * Each id names a string resource, and its text is resolved only where it is used.
     */
    public static int login_checksum_oversea_dial_dialog_subtitle = R.string.login_checksum_oversea_dial_dialog_subtitle;
    public static int login_checksum_oversea_dial_dialog_title = R.string.login_checksum_oversea_dial_dialog_title;
    public static int login_main_cellphone_format_error_tip = R.string.login_main_cellphone_format_error_tip;
    public static int login_password_forget_passwd_no = R.string.login_password_forget_passwd_no;
    public static int login_password_forget_passwd_yes = R.string.login_password_forget_passwd_yes;
    public static int login_phone_number_with_country_code_format = R.string.login_phone_number_with_country_code_format;
    public static int login_process_cancel = R.string.login_process_cancel;
    public static int login_process_confirm = R.string.login_process_confirm;
    public static int passwd_length_error = R.string.passwd_length_error;
}
