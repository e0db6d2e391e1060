package app.main.ui;

import com.torlanix.R;

/** Shop logos: the app's resource ids, read from R. Not final, like the numbered holders. */
public final class DrawableRes {
    public static int logo_nav = R.drawable.logo_nav;
    public static int shoplogo_brand = R.drawable.shoplogo_brand;
}
