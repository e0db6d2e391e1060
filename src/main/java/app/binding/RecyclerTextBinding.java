/*
 * Holds an icon, a text and a RecyclerView under a ConstraintLayout root, all as final fields set
 * once in the constructor. getRoot returns the root. Its fields match RecyclerTextItemBinding, but
 * the two are distinct types and cannot be used in place of each other.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.torlanix.base.views.custom.IconTextView;

public final class RecyclerTextBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final IconTextView icon;

    @NonNull
    public final TextView text;

    @NonNull
    public final RecyclerView recyclerView;

    public RecyclerTextBinding(@NonNull ConstraintLayout rootView, @NonNull IconTextView icon,
        @NonNull TextView text, @NonNull RecyclerView recyclerView) {
        this.rootView = rootView;
        this.icon = icon;
        this.text = text;
        this.recyclerView = recyclerView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

}
