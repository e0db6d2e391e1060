/*
 * Holds a ConstraintLayout root, a title text and an androidx GridLayout. GridLayout places its
 * children by row and column, so how many cells fill a row depends on its column count, not on
 * this binding. getRoot returns the root.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.gridlayout.widget.GridLayout;
import androidx.viewbinding.ViewBinding;

public final class GridTextBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final GridLayout gridLayout;

    public GridTextBinding(
            @NonNull ConstraintLayout rootLayout,
            @NonNull TextView titleText,
            @NonNull GridLayout gridLayout) {
        this.rootLayout = rootLayout;
        this.titleText = titleText;
        this.gridLayout = gridLayout;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }
}
