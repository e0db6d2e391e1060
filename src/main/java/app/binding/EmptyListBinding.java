package app.binding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.torlanix.views.TorlanixEmptyView;

/**
 * Binding for a ConstraintLayout root holding a TorlanixEmptyView, a RecyclerView and a ProgressBar
 * side by side; this class never changes which one is visible.
 */
public final class EmptyListBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final TorlanixEmptyView emptyView;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final ProgressBar progressBar;

    public EmptyListBinding(
            @NonNull ConstraintLayout rootLayout,
            @NonNull TorlanixEmptyView emptyView,
            @NonNull RecyclerView recyclerView,
            @NonNull ProgressBar progressBar) {
        this.rootLayout = rootLayout;
        this.emptyView = emptyView;
        this.recyclerView = recyclerView;
        this.progressBar = progressBar;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }
}
