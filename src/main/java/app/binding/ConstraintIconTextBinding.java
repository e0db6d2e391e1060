package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.torlanix.base.views.custom.IconTextView;

/**
 * Binding that keeps a single field, the ConstraintLayout root. getRoot always returns that same
 * instance, typed as a plain View.
 */
public final class ConstraintIconTextBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    public ConstraintIconTextBinding(
            @NonNull ConstraintLayout rootLayout,
            @NonNull IconTextView iconText,
            @NonNull TextView titleText,
            @NonNull TextView subtitleText,
            @NonNull TextView valueText) {
        this.rootLayout = rootLayout;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }
}
