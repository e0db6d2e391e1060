/*
 * A callable that finds a view by id in the fragment's view, and throws if the fragment has no
 * view.
 */
package app.util

import android.view.View
import androidx.fragment.app.Fragment

class FragmentViewFinder(private val fragment: Fragment, private val viewId: Int) : () -> View? {
    override operator fun invoke(): View? {
        return fragment.requireView().findViewById(viewId)
    }
}
