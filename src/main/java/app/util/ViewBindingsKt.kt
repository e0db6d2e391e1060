/*
 * Lazy view lookups by id on a view, a supplied root, an activity or a dialog, searched on first
 * access and then cached.
 */
package app.util

import android.app.Activity
import android.app.Dialog
import android.view.View
import androidx.annotation.IdRes

fun <T : View> View.bindView(@IdRes id: Int): Lazy<T> {
    // NONE skips synchronization, so these delegates should be read from a single thread, such as
    // the main thread.
    return lazy(
        LazyThreadSafetyMode.NONE
    ) { this.findViewById(id) }
}

fun <T : View> bindViewFromProvider(@IdRes id: Int, rootViewProvider: () -> View): Lazy<T> {
    return lazy(
        LazyThreadSafetyMode.NONE
    ) { rootViewProvider().findViewById(id) }
}

fun <T : View> Activity.bindActivityView(@IdRes id: Int): Lazy<T> {
    return lazy(
        LazyThreadSafetyMode.NONE
    ) { this.findViewById(id) }
}

fun <T : View> Dialog.bindDialogView(@IdRes id: Int): Lazy<T> {
    return lazy(
        LazyThreadSafetyMode.NONE
    ) { this.findViewById(id) }
}
