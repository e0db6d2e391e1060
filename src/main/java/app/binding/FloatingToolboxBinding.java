/*
 * Holds the ConstraintLayout root of a layout that contains a FloatingToolbox, a LinearLayout
 * named main and a ProgressBar, and returns that root from getRoot. The constructor only stores
 * references and performs no lookup.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.torlanix.floatingtoolbox.view.FloatingToolbox;

public final class FloatingToolboxBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final LinearLayout main;

    @NonNull
    public final FloatingToolbox floatingToolbox;

    @NonNull
    public final ProgressBar progressBar;

    /**
     * Apart from the root, main, floatingToolbox and progressBar are the only views assigned to
     * fields.
     */
    public FloatingToolboxBinding(@NonNull ConstraintLayout rootView,
        @NonNull LinearLayout main, @NonNull FloatingToolbox floatingToolbox,
        @NonNull ImageView imgFloat, @NonNull ProgressBar progressBar) {
        this.rootView = rootView;
        this.main = main;
        this.floatingToolbox = floatingToolbox;
        this.progressBar = progressBar;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

}
