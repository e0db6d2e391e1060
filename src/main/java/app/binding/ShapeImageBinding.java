package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;

/**
 * Keeps the ConstraintLayout root of a layout with a color view and a ShapeableImageView. Only the
 * root is held as a field, and getRoot returns it.
 */
public final class ShapeImageBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    public ShapeImageBinding(@NonNull ConstraintLayout rootView,
        @NonNull View color, @NonNull ShapeableImageView img) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

}
