/*
 * Holds named int values whose names cover activation, credit cards, biometrics, dialogs, errors,
 * passcodes, offline pay, stored value and verification. Each field is public, static and not
 * final, so other classes read the current value at run time instead of a copied constant, and one
 * assignment anywhere changes it for every reader. Field names run in alphabetical order and the
 * values rise strictly with them, with gaps between some groups.
 */
package app.wallet.ui;

/**
 * The class only stores fields and offers no lookup from a value back to its name, so code that
 * needs the name for a value must keep its own mapping.
 */
public final class BannerState {
    /**
     * The activate_success_ fields and activate_wallet take the unbroken run 2131951684 to
     * 2131951692, so any new value placed inside that run would equal one already used.
     */
    public static int activate_success_continue_pay = 2131951684;
    public static int activate_success_credit_card_desc = 2131951685;
    public static int activate_success_credit_card_title = 2131951686;
    public static int activate_success_description = 2131951687;
    public static int activate_success_exit = 2131951688;
    public static int activate_success_stored_value_desc = 2131951689;
    public static int activate_success_stored_value_title = 2131951690;
    public static int activate_success_title = 2131951691;
    public static int activate_wallet = 2131951692;
    /**
     * The add_ fields resume at 2131951699; 2131951693 to 2131951698 are held by no field in this
     * class.
     */
    public static int add_credit_card_entry = 2131951699;
    public static int add_credit_card_success = 2131951700;
    public static int add_credit_card_title = 2131951701;
    public static int add_default_credit_card = 2131951702;
    public static int back_interrupt_description = 2131951767;
    /**
     * The nine biometrics_ fields hold 2131951779 through 2131951787 with no gaps.
     */
    public static int biometrics_decrypt_again = 2131951779;
    public static int biometrics_decrypt_fail_desc = 2131951780;
    public static int biometrics_decrypt_temp_fail_desc = 2131951781;
    public static int biometrics_encrypt_fail = 2131951782;
    public static int biometrics_enter_passcode = 2131951783;
    public static int biometrics_fail_title = 2131951784;
    public static int biometrics_prompt_title = 2131951785;
    public static int biometrics_user_setting_dialog_desc = 2131951786;
    public static int biometrics_user_setting_dialog_title = 2131951787;
    /**
     * cancel and confirm are separate values from dialog_confirm, dialog_yes and dialog_no; for
     * example confirm is 2131951922 while dialog_confirm is 2131952395, so a check against one
     * never matches the other.
     */
    public static int cancel = 2131951834;
    public static int cell_phone_number = 2131951841;
    public static int confirm = 2131951922;
    /**
     * confirm_to_continue and the three confirm_to_pay fields skip 2131951923 and then run
     * 2131951924 to 2131951927.
     */
    public static int confirm_to_continue = 2131951924;
    public static int confirm_to_pay = 2131951925;
    public static int confirm_to_pay_expiry_date = 2131951926;
    public static int confirm_to_pay_title = 2131951927;
    /**
     * credit_card_installment_description (2131952280) and credit_card_instalment_description
     * (2131952282) differ by one letter in the name and hold different values, so each must be
     * referenced by its exact spelling.
     */
    public static int credit_card = 2131952276;
    public static int credit_card_delete_success = 2131952278;
    public static int credit_card_expired = 2131952279;
    public static int credit_card_installment_description = 2131952280;
    public static int credit_card_installment_entry = 2131952281;
    public static int credit_card_instalment_description = 2131952282;
    public static int credit_card_manage_empty = 2131952283;
    public static int credit_card_manage_expiry_date = 2131952284;
    public static int credit_card_manage_title = 2131952285;
    public static int credit_card_period = 2131952286;
    public static int credit_card_set_default_fail = 2131952287;
    public static int credit_card_set_default_success = 2131952288;
    /**
     * default_credit_card and default_stored_card are 2131952317 and 2131952321, four apart, not
     * neighbours.
     */
    public static int default_credit_card = 2131952317;
    public static int default_stored_card = 2131952321;
    public static int delete_credit_card = 2131952323;
    public static int delete_credit_card_confirm = 2131952324;
    public static int delete_default_credit_card_confirm = 2131952325;
    /**
     * The dialog_ fields run from 2131952389 to 2131952421 with gaps at 2131952390 to 2131952392,
     * 2131952396, 2131952411 and 2131952412; direct_pay then continues at 2131952422.
     */
    public static int dialog_activate_biometrics_title = 2131952389;
    public static int dialog_close = 2131952393;
    public static int dialog_complete = 2131952394;
    public static int dialog_confirm = 2131952395;
    public static int dialog_desc_add_credit_card_fail = 2131952397;
    public static int dialog_desc_feature_error = 2131952398;
    public static int dialog_desc_grant_incorrect = 2131952399;
    public static int dialog_desc_incorrect_instalment = 2131952400;
    public static int dialog_desc_invalid_instalment = 2131952401;
    public static int dialog_desc_method_error = 2131952402;
    public static int dialog_desc_method_not_found = 2131952403;
    public static int dialog_desc_method_unsupported = 2131952404;
    public static int dialog_desc_no_stored_card = 2131952405;
    public static int dialog_desc_reselect = 2131952406;
    public static int dialog_desc_transaction_exist = 2131952407;
    /**
     * The dialog_duplicated_ fields sit inside the dialog_ run, while duplicated_verify_title
     * sorts under d-u and holds 2131952431, well apart from them.
     */
    public static int dialog_duplicated_detected_desc = 2131952408;
    public static int dialog_duplicated_login_desc = 2131952409;
    public static int dialog_duplicated_verify_fail = 2131952410;
    public static int dialog_no = 2131952413;
    public static int dialog_no_credit_card_desc = 2131952414;
    public static int dialog_no_credit_card_title = 2131952415;
    public static int dialog_qr_code_error_desc = 2131952416;
    public static int dialog_qr_code_error_title = 2131952417;
    public static int dialog_return = 2131952418;
    public static int dialog_temp_restricted_desc = 2131952419;
    public static int dialog_transaction_verfiy_error_desc = 2131952420;
    public static int dialog_yes = 2131952421;
    public static int direct_pay = 2131952422;
    public static int duplicated_verify_title = 2131952431;
    public static int empty_credit_card_code = 2131952466;
    public static int empty_stored_value_code = 2131952487;
    /**
     * error_dialog_passcode_incorrect_desc and error_dialog_passcode_incorrect_description are two
     * distinct fields with adjacent values 2131952499 and 2131952500.
     */
    public static int error_dialog_no_consecutive_number = 2131952495;
    public static int error_dialog_no_phone_number = 2131952496;
    public static int error_dialog_no_repeat_number = 2131952497;
    public static int error_dialog_passcode_incorrect = 2131952498;
    public static int error_dialog_passcode_incorrect_desc = 2131952499;
    public static int error_dialog_passcode_incorrect_description = 2131952500;
    public static int error_dialog_passcode_invalid_title = 2131952501;
    public static int error_dialog_system_description = 2131952502;
    public static int error_dialog_system_title = 2131952503;
    public static int error_dialog_verify_restricted_desc = 2131952504;
    public static int error_dialog_verify_restricted_title = 2131952505;
    /**
     * The error_message_ fields and error_token_abandoned continue right after error_dialog_, at
     * 2131952507 to 2131952509, skipping 2131952506.
     */
    public static int error_message_separator = 2131952507;
    public static int error_message_suffix = 2131952508;
    public static int error_token_abandoned = 2131952509;
    public static int forget_verify_dialog_desc = 2131952884;
    public static int forget_verify_dialog_title = 2131952885;
    public static int instalment_accept_cards = 2131953424;
    public static int instalment_description_not_yet_open = 2131953425;
    /**
     * Single fields and small pairs from here to next_step are spread far apart, for example
     * 2131953464 for key_in_verification_code and 2131954097 for next_step.
     */
    public static int key_in_verification_code = 2131953464;
    public static int manage_credit_card_entry = 2131953671;
    public static int manage_credit_card_section_title = 2131953672;
    public static int manage_empty_credit_card = 2131953673;
    public static int manage_member_cards_entry = 2131953674;
    public static int manage_stored_value_section_title = 2131953675;
    public static int next_step = 2131954097;
    public static int no_receive_sms = 2131954103;
    public static int no_receive_sms_countdown_timer = 2131954104;
    public static int no_valid_transaction_method = 2131954105;
    public static int open_instalment_description = 2131954146;
    public static int open_instalment_success = 2131954147;
    public static int open_instalment_title = 2131954148;
    /**
     * The seven passcode_ fields take 2131954190 through 2131954196 without gaps;
     * reenter_passcode_title, set_new_passcode_success and setting_ fields sort under other
     * letters and lie elsewhere.
     */
    public static int passcode_enter_biometrics_entry = 2131954190;
    public static int passcode_enter_error = 2131954191;
    public static int passcode_enter_forget_entry = 2131954192;
    public static int passcode_enter_title = 2131954193;
    public static int passcode_forget_title = 2131954194;
    public static int passcode_reset_biometrics_fail = 2131954195;
    public static int passcode_reset_success = 2131954196;
    /**
     * The eighteen pay_offline_ fields fill 2131954204 through 2131954221 with no gaps.
     */
    public static int pay_offline_add_credit_card = 2131954204;
    public static int pay_offline_carrier_not_set = 2131954205;
    public static int pay_offline_carrier_title = 2131954206;
    public static int pay_offline_code_expired_desc = 2131954207;
    public static int pay_offline_code_expired_title = 2131954208;
    public static int pay_offline_coupon_entry = 2131954209;
    public static int pay_offline_entry_title = 2131954210;
    public static int pay_offline_instalment_desc = 2131954211;
    public static int pay_offline_instalment_entry = 2131954212;
    public static int pay_offline_manage_entry = 2131954213;
    public static int pay_offline_no_credit_card = 2131954214;
    public static int pay_offline_refresh_carrier_code = 2131954215;
    public static int pay_offline_refresh_code = 2131954216;
    public static int pay_offline_stored_value_amount = 2131954217;
    public static int pay_offline_stored_value_entry = 2131954218;
    public static int pay_offline_title = 2131954219;
    public static int pay_offline_type_credit_card = 2131954220;
    public static int pay_offline_type_stored_value = 2131954221;
    /**
     * The pay_success, pay_timeout_dialog and pay_title fields form the unbroken run 2131954225 to
     * 2131954233.
     */
    public static int pay_success = 2131954225;
    public static int pay_success_amount_title = 2131954226;
    public static int pay_success_note = 2131954227;
    public static int pay_success_pay_type = 2131954228;
    public static int pay_success_title = 2131954229;
    public static int pay_success_total_amount = 2131954230;
    public static int pay_timeout_dialog_desc = 2131954231;
    public static int pay_timeout_dialog_title = 2131954232;
    public static int pay_title = 2131954233;
    /**
     * The pending_ fields, together with payment_not_completed_message, run 2131954259 to
     * 2131954264.
     */
    public static int payment_not_completed_message = 2131954259;
    public static int pending_payment_status_incorrect = 2131954260;
    public static int pending_status_fail_desc = 2131954261;
    public static int pending_status_fail_title = 2131954262;
    public static int pending_status_success_desc = 2131954263;
    public static int pending_status_timeout_desc = 2131954264;
    public static int records_entry_title = 2131954519;
    public static int reenter_passcode_title = 2131954521;
    public static int resend_countdown_timer = 2131954540;
    public static int resend_verify_code = 2131954541;
    public static int restricted_page_description = 2131954561;
    public static int restricted_page_title = 2131954562;
    public static int restricted_to_forget_entry = 2131954568;
    public static int restricted_toolbar_title = 2131954569;
    /**
     * set_, setting_ and settings_ sort in that order by name, and their values follow:
     * 2131954826, then 2131954838 and 2131954867, then 2131954868 onward.
     */
    public static int set_new_passcode_success = 2131954826;
    public static int setting_new_passcode_title = 2131954838;
    public static int setting_your_passcode_title = 2131954867;
    public static int settings_biometrics_title = 2131954868;
    public static int settings_entry_title = 2131954871;
    public static int settings_modify_passcode_entry = 2131954873;
    public static int settings_title = 2131954878;
    public static int stop_before_transaction_completed = 2131955426;
    /**
     * From stored_amount_title to stored_value_success_desc the seventeen fields fill 2131955439
     * through 2131955455; stored_value_amount here is a different field and value from
     * pay_offline_stored_value_amount.
     */
    public static int stored_amount_title = 2131955439;
    public static int stored_online_empty_credit_card = 2131955440;
    public static int stored_value_action = 2131955441;
    public static int stored_value_amount = 2131955442;
    public static int stored_value_card_number = 2131955443;
    public static int stored_value_instore = 2131955444;
    public static int stored_value_online = 2131955445;
    public static int stored_value_online_desc = 2131955446;
    public static int stored_value_online_full_warning = 2131955447;
    public static int stored_value_online_method = 2131955448;
    public static int stored_value_online_warning = 2131955449;
    public static int stored_value_restart = 2131955450;
    public static int stored_value_select_card = 2131955451;
    public static int stored_value_select_credit_card = 2131955452;
    public static int stored_value_success = 2131955453;
    public static int stored_value_success_balance = 2131955454;
    public static int stored_value_success_desc = 2131955455;
    public static int switch_card_entry = 2131955489;
    /**
     * verification_code is 2131955554 and the verify_code_ fields start at 2131955556, so
     * 2131955555 is held by no field.
     */
    public static int user_status_incorrect_desc = 2131955553;
    public static int verification_code = 2131955554;
    public static int verify_code_incorrect = 2131955556;
    public static int verify_code_invalid = 2131955557;
    public static int verify_code_restricted = 2131955558;
    public static int verify_description = 2131955559;
    /**
     * welcome_title, at 2131955583, holds the largest value in the class.
     */
    public static int wallet_manage_title = 2131955565;
    public static int welcome_description = 2131955577;
    public static int welcome_title = 2131955583;
}
