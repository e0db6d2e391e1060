/*
 * Stores the ConstraintLayout root of a row built from a text, an IconTextView and a second text.
 * The binding exposes that root alone, through rootLayout and getRoot, and makes no checks on what
 * it receives.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.torlanix.base.views.custom.IconTextView;

public final class IconTextTextBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    public IconTextTextBinding(
            @NonNull ConstraintLayout rootLayout,
            @NonNull TextView firstText,
            @NonNull IconTextView iconText,
            @NonNull TextView secondText) {
        this.rootLayout = rootLayout;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }
}
