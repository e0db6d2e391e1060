/*
 * Copies R.layout ids into plain static int fields with the same names, which other code reads in
 * place of R. Because the fields are not final, javac does not inline them into callers. Each read
 * goes to the field, which is set once when the class initializes. A field reassigned at runtime
 * changes what every later reader gets.
 */
package app.main.ui;

import com.torlanix.R;

/** Layouts of the app screens: the app's resource ids, read from R. Not final, like the numbered holders. */
public final class LayoutIds {
    /**
     * The entries are in alphabetical order, with the cms_ ids first. A new layout goes in its
     * sorted place, with a field named exactly like its R.layout entry.
     */
    public static int cms_blog_text_view = R.layout.cms_blog_text_view;
    public static int cms_blog_view = R.layout.cms_blog_view;
    public static int cms_buy_again_module = R.layout.cms_buy_again_module;
    public static int cms_catering_reservation_orders_module = R.layout.cms_catering_reservation_orders_module;
    public static int cms_countdown_timer_view = R.layout.cms_countdown_timer_view;
    public static int cms_item_view_carousel = R.layout.cms_item_view_carousel;
    public static int cms_item_view_carousel_with_two_img = R.layout.cms_item_view_carousel_with_two_img;
    public static int cms_item_view_columns = R.layout.cms_item_view_columns;
    public static int cms_item_view_columns_img = R.layout.cms_item_view_columns_img;
    public static int cms_item_view_member_card = R.layout.cms_item_view_member_card;
    public static int cms_item_view_recommend_product_footer = R.layout.cms_item_view_recommend_product_footer;
    public static int cms_item_view_recommend_product_loading = R.layout.cms_item_view_recommend_product_loading;
    public static int cms_item_view_reservation = R.layout.cms_item_view_reservation;
    public static int cms_promotion = R.layout.cms_promotion;
    public static int cms_quick_entry_module = R.layout.cms_quick_entry_module;
    public static int cms_search_module = R.layout.cms_search_module;
    public static int cms_staff_board_footer = R.layout.cms_staff_board_footer;
    /**
     * The remaining ids, still sorted by name.
     */
    public static int forgotten_member_card_bind_item = R.layout.forgotten_member_card_bind_item;
    public static int member_zone_photo_edit_popup = R.layout.member_zone_photo_edit_popup;
    public static int mypoint_recycleview_layout = R.layout.mypoint_recycleview_layout;
    public static int product_card_image_view = R.layout.product_card_image_view;
    public static int product_card_image_view_cover = R.layout.product_card_image_view_cover;
    public static int product_salepage_product_spec_tablerow = R.layout.product_salepage_product_spec_tablerow;
    public static int reward_giftlayout_recycleview_layout = R.layout.reward_giftlayout_recycleview_layout;
    public static int reward_list_recycleview_layout = R.layout.reward_list_recycleview_layout;
    public static int search_list_main = R.layout.search_list_main;
    public static int staffboard_layout = R.layout.staffboard_layout;
    /**
     * Each field must name an existing R.layout entry, or this class does not compile.
     */
    public static int trace_tab_layout = R.layout.trace_tab_layout;
}
