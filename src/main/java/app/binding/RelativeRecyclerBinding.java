/*
 * Keeps only the RelativeLayout root as a field, assigned once in the constructor, and getRoot
 * returns it.
 */
package app.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class RelativeRecyclerBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    public RelativeRecyclerBinding(@NonNull RelativeLayout rootView,
        @NonNull RecyclerView recyclerView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

}
