/*
 * Wraps a layout whose root is a FrameLayout. The binding exposes that frame as its only field,
 * and getRoot returns it.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;

public final class ComposeFrameBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootFrame;

    public ComposeFrameBinding(
            @NonNull FrameLayout rootFrame,
            @NonNull ComposeView composeView) {
        this.rootFrame = rootFrame;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootFrame;
    }
}
