package actions

import android.content.DialogInterface
import androidx.fragment.app.Fragment

/**
 * A dialog button that loads a screen again: kind 1 is a fragment, whose view is made anew (its
 * onResume loads its data again).
 */
class RefreshListener(private val target: Any, private val kind: Int) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        if (kind == 1) {
            val fragment = target as Fragment
            fragment.parentFragmentManager.beginTransaction().detach(fragment).attach(fragment).commit()
        }
    }
}
