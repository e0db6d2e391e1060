/*
 * Gives colour resource ids to code that reads them through these static fields. Each field takes
 * its R.color value when the class is first initialised. None is final, so Java copies no value
 * into callers at compile time, and callers read the field each time.
 */
package common;

import com.torlanix.R;

/** Common colours: the app's resource ids, read from R. Not final, like the numbered holders. */
public final class ColorRes {
    public static int btn_item_fav = R.color.btn_item_fav;
    public static int btn_item_fav_selected = R.color.btn_item_fav_selected;
    public static int cms_color_black = R.color.cms_color_black;
    public static int cms_color_black_20 = R.color.cms_color_black_20;
    public static int cms_color_black_40 = R.color.cms_color_black_40;
    public static int cms_color_black_735 = R.color.cms_color_black_735;
    public static int cms_color_regularRed = R.color.cms_color_regularRed;
    public static int cms_color_white = R.color.cms_color_white;
    public static int dark_sky_blue = R.color.dark_sky_blue;
    public static int default_sub_theme_color = R.color.default_sub_theme_color;
    public static int transparent = R.color.transparent;
    public static int ui_default = R.color.ui_default;
}
