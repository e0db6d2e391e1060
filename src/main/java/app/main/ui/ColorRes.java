/*
 * Static int color resource ids, one field per named color, all distinct and listed in ascending
 * value order. None of the fields is final, so they are not compile-time constants: they cannot
 * serve as switch case labels, and any assignment to one changes what every later read of it
 * returns.
 */
package app.main.ui;

public final class ColorRes {
    public static int all_transparent                                   = 0x7f06001b;
    public static int basket_can_buy                                    = 0x7f060029;
    public static int basket_can_not_buy                                = 0x7f06002a;
    public static int bg_coupon_area_entry                              = 0x7f060031;
    public static int bg_restricted_product                             = 0x7f060049;
    public static int bg_shoppingcart_match_promotion_type_tag          = 0x7f060053;
    public static int bg_shoppingcart_non_match_promotion_type_tag      = 0x7f060054;
    public static int black                                             = 0x7f060061;
    public static int btn_dial_phone_icon                               = 0x7f060084;
    public static int btn_sellpage_alertme                              = 0x7f06008d;
    public static int btn_sms_icon                                      = 0x7f06008e;
    public static int button_text                                       = 0x7f060091;
    public static int cart_bg                                           = 0x7f060098;
    public static int category_tree_child_background                    = 0x7f060099;
    public static int category_tree_item_pressed                        = 0x7f06009a;
    public static int category_tree_item_tag                            = 0x7f06009b;
    public static int category_tree_item_unpressed                      = 0x7f06009c;
    public static int color_666666                                      = 0x7f0600b9;
    public static int color_E5E5E5                                      = 0x7f0600ba;
    public static int coupon_desc_black                                 = 0x7f0600df;
    public static int coupon_list_bg_gray                               = 0x7f0600e0;
    public static int coupon_location_wizard_background                 = 0x7f0600e1;
    public static int gray                                              = 0x7f060180;
    public static int home_gray                                         = 0x7f060186;
    public static int icon_preview_color_blue                           = 0x7f060189;
    public static int icon_preview_color_yellow                         = 0x7f06018a;
    public static int icon_text_shoppingcart_activities_disable         = 0x7f060190;
    public static int icon_text_shoppingcart_activities_enable          = 0x7f060191;
    public static int line_gray                                         = 0x7f060197;
    public static int member_promotion_background_color                 = 0x7f0603f0;
    public static int member_promotion_border_color                     = 0x7f0603f1;
    public static int brivanor_dashboard_line                         = 0x7f0603f2;
    public static int brivanor_setting_profile_btn                    = 0x7f0603f3;
    public static int torlanix_bg                                         = 0x7f06042c;
    public static int oversea_overtimes_hint_text                       = 0x7f060436;
    public static int pay_and_deliver_tag                               = 0x7f060437;
    public static int product_red                                       = 0x7f060443;
    public static int product_sku_viewholder_textcolor                  = 0x7f060444;
    public static int promote_freegift_target_product_bg                = 0x7f060445;
    public static int promotion_card_shadow                             = 0x7f060446;
    public static int retail_store_select_tab                           = 0x7f060449;
    public static int reward_bottom_background                          = 0x7f06044a;
    public static int reward_bottom_text                                = 0x7f06044b;
    public static int reward_detail_background                          = 0x7f06044c;
    public static int reward_point_number                               = 0x7f06044d;
    public static int salepage_gray                                     = 0x7f060450;
    public static int shoppingcart_gift_sold_out                        = 0x7f060458;
    public static int shoppingcart_gift_title                           = 0x7f060459;
    public static int shoppingcart_non_use_next_step                    = 0x7f06045a;
    public static int shoppingcart_qty_btn_disable                      = 0x7f06045b;
    public static int shoppingcart_qty_btn_enable                       = 0x7f06045c;
    public static int shoppingcart_sold_out_salepage_title              = 0x7f06045d;
    public static int shoppingcart_temperature_title                    = 0x7f06045e;
    public static int shoppingcart_use_next_step                        = 0x7f06045f;
    public static int sidebar_background                                = 0x7f060460;
    public static int sidebar_child_item_unpressed                      = 0x7f060461;
    public static int sidebar_first_layer_section                       = 0x7f060462;
    public static int sidebar_freegift_and_promotion_color              = 0x7f060463;
    public static int sidebar_freegift_color                            = 0x7f060464;
    public static int sidebar_gotomall_color                            = 0x7f060465;
    public static int sidebar_item_background                           = 0x7f060466;
    public static int sidebar_item_selected_background                  = 0x7f060467;
    public static int sidebar_section                                   = 0x7f060468;
    public static int sku_background                                    = 0x7f060469;
    public static int sticky_tab_txt                                    = 0x7f06046b;
    public static int white                                             = 0x7f060492;
}
