/*
 * Gathers a CoordinatorLayout root, a RecyclerView, a TorlanixEmptyView, a title text, a
 * RelativeLayout and a SwipeRefreshLayout. It only holds references. It does not decide whether
 * the list or the empty view is shown, and it neither starts nor stops refreshing. getRoot returns
 * the coordinator.
 */
package app.binding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.torlanix.views.TorlanixEmptyView;

public final class CoordinatorListBinding implements ViewBinding {
    @NonNull
    public final CoordinatorLayout coordinatorLayout;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final TorlanixEmptyView emptyView;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final RelativeLayout contentLayout;
    /**
     * SwipeRefreshLayout keeps showing its spinner once refreshing starts, until
     * setRefreshing(false) is called on it. A refresh started by a pull is therefore ended through
     * this field.
     */
    @NonNull
    public final SwipeRefreshLayout refreshLayout;

    public CoordinatorListBinding(
            @NonNull CoordinatorLayout coordinatorLayout,
            @NonNull RecyclerView recyclerView,
            @NonNull TorlanixEmptyView emptyView,
            @NonNull TextView titleText,
            @NonNull RelativeLayout contentLayout,
            @NonNull SwipeRefreshLayout refreshLayout) {
        this.coordinatorLayout = coordinatorLayout;
        this.recyclerView = recyclerView;
        this.emptyView = emptyView;
        this.titleText = titleText;
        this.contentLayout = contentLayout;
        this.refreshLayout = refreshLayout;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return coordinatorLayout;
    }
}
