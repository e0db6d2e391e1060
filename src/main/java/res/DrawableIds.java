package res;

import com.torlanix.R;

/** Common placeholder art: the app's resource ids, read from R. Not final, like the numbered holders. */
public final class DrawableIds {
    public static int bg_default = R.drawable.bg_default;
}
