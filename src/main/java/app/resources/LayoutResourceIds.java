package app.resources;

import com.torlanix.R;

/** Layouts of the shopping cart lists: the app's resource ids, read from R. Not final, like the numbered holders. */
public final class LayoutResourceIds {
    public static int shoppingcart_reachqty_head_item = R.layout.shoppingcart_reachqty_head_item;
}
