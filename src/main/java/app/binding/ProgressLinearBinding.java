/*
 * Holds a LinearLayout root together with a loading icon, an inner LinearLayout named main and a
 * ProgressBar. The constructor stores them, and getRoot returns the root.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.torlanix.base.views.custom.IconTextView;

public final class ProgressLinearBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final IconTextView loading;

    /**
     * This is a different LinearLayout from rootView, even though both share the type.
     */
    @NonNull
    public final LinearLayout main;

    @NonNull
    public final ProgressBar progressBar;

    public ProgressLinearBinding(@NonNull LinearLayout rootView, @NonNull IconTextView loading,
        @NonNull LinearLayout main, @NonNull ProgressBar progressBar) {
        this.rootView = rootView;
        this.loading = loading;
        this.main = main;
        this.progressBar = progressBar;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

}
