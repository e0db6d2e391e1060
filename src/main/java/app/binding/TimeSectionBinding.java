package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/** Binding of a store detail's opening-time section. */
public final class TimeSectionBinding implements ViewBinding {
    @NonNull
    public final View rootView;

    public TimeSectionBinding(@NonNull View rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
