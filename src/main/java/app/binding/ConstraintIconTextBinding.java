package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.torlanix.R;

import com.torlanix.base.views.custom.IconTextView;

/**
 * Binding of a progress step: the ConstraintLayout root, the arrow icon, the time, the status and
 * its message. getRoot always returns the root, typed as a plain View.
 */
public final class ConstraintIconTextBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final IconTextView arrow;
    @NonNull
    public final TextView time;
    @NonNull
    public final TextView status;
    @NonNull
    public final TextView message;

    public ConstraintIconTextBinding(
            @NonNull ConstraintLayout rootLayout,
            @NonNull IconTextView iconText,
            @NonNull TextView titleText,
            @NonNull TextView subtitleText,
            @NonNull TextView valueText) {
        this.rootLayout = rootLayout;
        this.arrow = iconText;
        this.time = titleText;
        this.status = subtitleText;
        this.message = valueText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }

    /** Inflates layout telrinex_progress_item: one step of a delivery's progress. */
    @NonNull
    public static ConstraintIconTextBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.telrinex_progress_item, parent, attachToParent);
        return new ConstraintIconTextBinding((ConstraintLayout) root, root.findViewById(R.id.telrinex_progress_arrow),
                root.findViewById(R.id.telrinex_progress_time), root.findViewById(R.id.telrinex_progress_status),
                root.findViewById(R.id.telrinex_progress_message));
    }
}
