/*
 * Holds one view added to a WindowManager. detach removes it only while it has a parent and then
 * clears the reference, so repeated calls do nothing.
 */
package ui2;

import android.view.View;
import android.view.WindowManager;

public final class FloatingView {
    public View view;

    public final void detach(WindowManager windowManager) {
        View v = view;
        if (v != null) {
            if (v.getParent() != null) {
                windowManager.removeView(view);
            }
            view = null;
        }
    }
}
