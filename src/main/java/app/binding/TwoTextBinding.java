package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Holds two TextViews under a ConstraintLayout root as final fields set once by the constructor.
 * getRoot returns the root so the whole layout can be attached.
 */
public final class TwoTextBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final TextView extraText1;

    @NonNull
    public final TextView extraText2;

    public TwoTextBinding(@NonNull ConstraintLayout rootView, @NonNull TextView extraText1,
        @NonNull TextView extraText2) {
        this.rootView = rootView;
        this.extraText1 = extraText1;
        this.extraText2 = extraText2;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

}
