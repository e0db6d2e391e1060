/*
 * Static helpers that switch an activity's support action bar between a custom view and the plain
 * title. Each setter makes the bar show only the custom view, hides the title and installs a view
 * with layout params. That view is a themed single-line title TextView, a caller's view placed by
 * the caller's gravity, or a caller's view at full width. prepareActionBar switches back. Every
 * method returns without effect when the activity is null or has no support action bar.
 */
package ui2;

import android.app.Activity;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import common.ColorRes;
import res.StyleRes;
import theme.ColorManager;
import theme.ThemeSettings;

public final class ActionBarHelper {

    public static void setTitleView(AppCompatActivity activity, @NonNull String title) {
        // Without an action bar the method simply returns, so callers get no error when the theme
        // has none.
        if (activity == null || activity.getSupportActionBar() == null) {
            return;
        }
        // setDisplayOptions with only DISPLAY_SHOW_CUSTOM clears every other display flag,
        // including home-as-up and the title.
        activity.getSupportActionBar().setDisplayOptions(
                ActionBar.DISPLAY_SHOW_CUSTOM);
        TextView tv = new TextView(activity);
        tv.setText(title);
        tv.setSingleLine();
        tv.setEllipsize(TextUtils.TruncateAt.END);
        // The style is applied first, so the sub theme color set on the next line overrides any
        // color the style sets.
        tv.setTextAppearance(activity, StyleRes.MyTitleText);

        tv.setTextColor(ColorManager.getInstance().getColor(ThemeSettings.getInstance().getSubColor(), ColorRes.default_sub_theme_color));

        // MATCH_PARENT width with LEFT gravity lets a long title fill the bar and be cut with an
        // ellipsis at its right end.
        ActionBar.LayoutParams layoutParam = new ActionBar.LayoutParams(
                ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.WRAP_CONTENT,
                Gravity.LEFT);
        activity.getSupportActionBar().setDisplayShowTitleEnabled(false);
        activity.getSupportActionBar().setCustomView(tv, layoutParam);
    }

    public static void setCustomViewWithGravity(View customView, AppCompatActivity activity,
            int gravity) {
        if (activity == null || activity.getSupportActionBar() == null) {
            return;
        }
        activity.getSupportActionBar().setDisplayOptions(
                ActionBar.DISPLAY_SHOW_CUSTOM);
        // WRAP_CONTENT on both axes keeps the view at its own size and lets the caller's gravity
        // place it; Gravity.CENTER, for example, centers it in the bar.
        ActionBar.LayoutParams layoutParam = new ActionBar.LayoutParams(
                ActionBar.LayoutParams.WRAP_CONTENT, ActionBar.LayoutParams.WRAP_CONTENT,
                gravity);
        ActionBar actionBar = activity.getSupportActionBar();
        actionBar.setDisplayShowTitleEnabled(false);
        actionBar.setCustomView(customView, layoutParam);
    }

    public static void setFullWidthCustomView(View customView, AppCompatActivity activity) {
        if (activity == null || activity.getSupportActionBar() == null) {
            return;
        }
        activity.getSupportActionBar().setDisplayOptions(
                ActionBar.DISPLAY_SHOW_CUSTOM);
        ActionBar.LayoutParams layoutParam = new ActionBar.LayoutParams(
                ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.WRAP_CONTENT,
                Gravity.LEFT);
        ActionBar actionBar = activity.getSupportActionBar();
        actionBar.setDisplayShowTitleEnabled(false);
        actionBar.setCustomView(customView, layoutParam);
    }

    /** Gives the action bar back its plain title, taking away a custom view that an earlier screen set. */
    public static void prepareActionBar(Activity activity) {
        // The instanceof test also returns early for a null activity and for activities that are
        // not AppCompatActivity.
        if (!(activity instanceof AppCompatActivity) || ((AppCompatActivity) activity).getSupportActionBar() == null) {
            return;
        }
        ActionBar actionBar = ((AppCompatActivity) activity).getSupportActionBar();
        // Only these two flags change; the other display options stay as they are.
        actionBar.setDisplayShowCustomEnabled(false);
        actionBar.setDisplayShowTitleEnabled(true);
    }
}
