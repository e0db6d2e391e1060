/*
 * Click listener that calls detach on a FloatingView with the given WindowManager, so clicking any
 * view it is set on removes the floating view.
 */
package ui2;

import android.view.View;
import android.view.WindowManager;

public final class ClickRemover implements View.OnClickListener {
    public final FloatingView holder;
    public final WindowManager windowManager;

    public ClickRemover(FloatingView holder, WindowManager windowManager) {
        this.holder = holder;
        this.windowManager = windowManager;
    }

    @Override
    public final void onClick(View v) {
        holder.detach(windowManager);
    }
}
