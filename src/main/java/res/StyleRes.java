package res;

import com.torlanix.R;

/** Common text styles: the app's resource ids, read from R. Not final, like the numbered holders. */
public final class StyleRes {
    public static int MyTitleText = R.style.MyTitleText;
}
