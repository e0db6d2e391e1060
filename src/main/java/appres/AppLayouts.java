package appres;

import com.torlanix.R;

/** Layouts of the sale page list: the app's resource ids, read from R. Not final, like the numbered holders. */
public final class AppLayouts {
    public static int actionbar_text_toggle = R.layout.actionbar_text_toggle;
    public static int salepage_list_main = R.layout.salepage_list_main;
    public static int salepage_promote_banner_content = R.layout.salepage_promote_banner_content;
}
