package commonres;

import com.torlanix.R;

/** Sale page list sizes: the app's resource ids, read from R. Not final, like the numbered holders. */
public final class DimenRes {
    public static int salepage_list_tabbar_height = R.dimen.salepage_list_tabbar_height;
    public static int xsmall_space = R.dimen.xsmall_space;
}
