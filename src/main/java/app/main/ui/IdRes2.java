package app.main.ui;

import com.torlanix.R;

/** View ids of the photo and card pickers: the app's resource ids, read from R. Not final, like the numbered holders. */
public final class IdRes2 {
    public static int camera = R.id.camera;
    public static int default_member_card = R.drawable.default_member_card;
    public static int delete = R.id.delete;
    public static int gallery = R.id.gallery;
    public static int title = R.id.title;
}
