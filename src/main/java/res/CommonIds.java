package res;

import com.torlanix.R;

/** View ids of the common action views: the app's resource ids, read from R. Not final, like the numbered holders. */
public final class CommonIds {
    public static int action_view_question_icon = R.id.action_view_question_icon;
}
