package appres;

import com.torlanix.R;

/** Placeholder art of the app screens: the app's resource ids, read from R. Not final, like the numbered holders. */
public final class AppDrawables {
    public static int default_member_card = R.drawable.default_member_card;
    public static int no_item = R.drawable.no_item;
}
