/*
 * Wraps a layout whose root is a LinearLayout, with no child views to look up.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class LinearContainerBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootLayout;

    public LinearContainerBinding(@NonNull LinearLayout rootLayout) {
        this.rootLayout = rootLayout;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }

    @NonNull
    public static LinearContainerBinding bind(@NonNull View rootView) {
        // bind only casts the given view, so it never throws a missing-view error. A root that is
        // not a LinearLayout fails with a ClassCastException instead.
        return new LinearContainerBinding((LinearLayout) rootView);
    }
}
