/*
 * Inflates the store-pickup status layout and looks up each of its views once, so callers reach
 * them through fields instead of repeated findViewById calls. inflate is the only way in, as the
 * constructor is private: it builds the view tree, then hands the root to the constructor for the
 * lookups.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.torlanix.R;
import com.torlanix.base.views.custom.IconTextView;

/**
 * The store-pickup delivery status panel (layout telrinex_status): the small bar (expandView,
 * shown collapsed) and the full panel (collapseView, shown expanded) with the order's progress.
 */
public final class TelriNexBinding implements ViewBinding {
    /**
     * The inflated layout's top view, also returned by getRoot.
     */
    @NonNull
    public final FrameLayout rootLayout;
    @NonNull
    public final LinearLayout expandView;
    @NonNull
    public final TextView titleLabel;
    @NonNull
    public final LinearLayout toggleLayout;
    @NonNull
    public final IconTextView expandIcon;
    @NonNull
    public final LinearLayout collapseView;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView subtitle;
    @NonNull
    public final TextView description;
    @NonNull
    public final LinearLayout processContainer;
    @NonNull
    public final ProgressBar processAnimate;
    @NonNull
    public final TextView firstTime;
    @NonNull
    public final TextView firstStatus;
    @NonNull
    public final LinearLayout progressList;
    @NonNull
    public final TextView emptyLayout;
    @NonNull
    public final TextView note;
    @NonNull
    public final TextView linkView;
    @NonNull
    public final Button actionButton;

    /**
     * Each id is searched for under the given root only, so a view with the same id elsewhere on
     * screen is never picked up.
     */
    private TelriNexBinding(@NonNull FrameLayout root) {
        rootLayout = root;
        expandView = root.findViewById(R.id.telrinex_expand_view);
        titleLabel = root.findViewById(R.id.telrinex_title_label);
        toggleLayout = root.findViewById(R.id.telrinex_toggle_layout);
        expandIcon = root.findViewById(R.id.telrinex_expand_icon);
        collapseView = root.findViewById(R.id.telrinex_collapse_view);
        titleText = root.findViewById(R.id.telrinex_title);
        subtitle = root.findViewById(R.id.telrinex_subtitle);
        description = root.findViewById(R.id.telrinex_description);
        processContainer = root.findViewById(R.id.telrinex_process_container);
        processAnimate = root.findViewById(R.id.telrinex_process_animate);
        firstTime = root.findViewById(R.id.telrinex_first_time);
        firstStatus = root.findViewById(R.id.telrinex_first_status);
        progressList = root.findViewById(R.id.telrinex_progress_list);
        emptyLayout = root.findViewById(R.id.telrinex_empty);
        note = root.findViewById(R.id.telrinex_note);
        linkView = root.findViewById(R.id.telrinex_link);
        actionButton = root.findViewById(R.id.telrinex_action);
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootLayout;
    }

    @NonNull
    public static TelriNexBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToParent false still lets the parent's layout params apply to the
        // root but leaves the view unattached, so the addView below is the only place it joins the
        // parent.
        View root = inflater.inflate(R.layout.telrinex_status, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // The cast needs the layout's top view to be a FrameLayout; any other root type fails here
        // with ClassCastException.
        return new TelriNexBinding((FrameLayout) root);
    }
}
