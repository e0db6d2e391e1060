/*
 * Holds the member photo popup's root and its camera, delete and gallery entries, all handed in
 * already found by the caller. There is no inflate or bind here, so whoever builds the binding
 * supplies the views.
 */
package app.binding;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/** The member photo popup (member_zone_photo_edit_popup): its camera, delete and gallery entries. */
public final class PhotoEditBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final TextView camera;
    @NonNull
    public final TextView delete;
    @NonNull
    public final TextView gallery;

    public PhotoEditBinding(@NonNull ConstraintLayout rootView, @NonNull TextView camera, @NonNull TextView delete,
            @NonNull TextView gallery) {
        this.rootView = rootView;
        this.camera = camera;
        this.delete = delete;
        this.gallery = gallery;
    }

    /**
     * Returns the popup's ConstraintLayout as passed to the constructor.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
