/*
 * Keeps an icon, a text and a RecyclerView under a ConstraintLayout root as final fields assigned
 * once by the constructor. getRoot returns the root. It has the same shape as RecyclerTextBinding
 * but is a separate, unrelated type.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.torlanix.base.views.custom.IconTextView;

public final class RecyclerTextItemBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final IconTextView icon;

    @NonNull
    public final TextView text;

    @NonNull
    public final RecyclerView recyclerView;

    public RecyclerTextItemBinding(@NonNull ConstraintLayout rootView, @NonNull IconTextView icon,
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
