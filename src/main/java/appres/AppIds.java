/*
 * Gathers the sale page list's view ids in one place as static ints, each set from R.id when the
 * class is initialised, so callers read them through AppIds rather than R. Any code may reassign a
 * field, and every later reader then gets the new value.
 */
package appres;

import com.torlanix.R;

/** View ids of the sale page list: the app's resource ids, read from R. Not final, like the numbered holders. */
public final class AppIds {
    /**
     * Each value is copied once, at class initialisation, so a field and its R.id entry match only
     * until the field is reassigned.
     */
    public static int actionbar_shop_text = R.id.actionbar_shop_text;
    public static int actionbar_toggle_btn = R.id.actionbar_toggle_btn;
    public static int container_sub_category = R.id.container_sub_category;
    public static int floating_toolbox = R.id.floating_toolbox;
    public static int placeholder_sub_category = R.id.placeholder_sub_category;
    public static int progressbar = R.id.progressbar;
    public static int ptr_layout = R.id.ptr_layout;
    public static int recyclerview = R.id.recyclerview;
    public static int salepage_list_filter_button = R.id.salepage_list_filter_button;
    public static int salepage_list_orderby_button = R.id.salepage_list_orderby_button;
    public static int salepage_list_radiogroup = R.id.salepage_list_radiogroup;
    public static int salepage_list_tabbar = R.id.salepage_list_tabbar;
    public static int salepage_nav_bar_view = R.id.salepage_nav_bar_view;
    public static int salepage_promote_rules = R.id.salepage_promote_rules;
    public static int salepage_promote_times = R.id.salepage_promote_times;
    public static int salepage_smart_tag_view = R.id.salepage_smart_tag_view;
    public static int salepagelist_empty_img = R.id.salepagelist_empty_img;
    public static int scrim_view = R.id.scrim_view;
    public static int shop_brand_bottom = R.id.shop_brand_bottom;
    public static int shop_brand_view = R.id.shop_brand_view;
    public static int touch_detect_container = R.id.touch_detect_container;
}
