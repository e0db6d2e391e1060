package app.common;

import com.torlanix.R;

/** Common dialog layouts: the app's resource ids, read from R. Not final, like the numbered holders. */
public final class CommonLayouts {
    public static int blur_notify_dialog_layout = R.layout.blur_notify_dialog_layout;
}
