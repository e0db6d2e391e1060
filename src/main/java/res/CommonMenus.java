package res;

import com.torlanix.R;

/** Common menus: the app's resource ids, read from R. Not final, like the numbered holders. */
public final class CommonMenus {
    public static int question_menu = R.menu.question_menu;
}
