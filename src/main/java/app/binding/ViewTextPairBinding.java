/*
 * Keeps a root typed only as View, together with two TextViews. Because the root can be any view
 * type, the binding accepts whatever layout root the caller passes, and getRoot returns it
 * unchanged.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ViewTextPairBinding implements ViewBinding {
    @NonNull
    public final View rootView;
    @NonNull
    public final TextView firstText;
    @NonNull
    public final TextView secondText;

    public ViewTextPairBinding(
            @NonNull View rootView,
            @NonNull TextView firstText,
            @NonNull TextView secondText) {
        this.rootView = rootView;
        this.firstText = firstText;
        this.secondText = secondText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
