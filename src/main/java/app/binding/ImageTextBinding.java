/*
 * Wraps the ConstraintLayout root of an image-and-text layout. Only the root is held as a field,
 * and getRoot returns it.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ImageTextBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    public ImageTextBinding(@NonNull ConstraintLayout rootView,
        @NonNull ImageView extraImage, @NonNull TextView extraText1,
        @NonNull TextView extraText2, @NonNull TextView extraText3) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

}
