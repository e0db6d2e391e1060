package app.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.torlanix.views.TorlanixEmptyView;

/**
 * Binding pairing a RecyclerView with a TorlanixEmptyView under a RelativeLayout root. Which of the
 * two is visible is left to the caller.
 */
public final class EmptyListBinding2 implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final TorlanixEmptyView emptyView;

    public EmptyListBinding2(@NonNull RelativeLayout rootView,
        @NonNull RecyclerView recyclerView, @NonNull TorlanixEmptyView emptyView) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
        this.emptyView = emptyView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

}
