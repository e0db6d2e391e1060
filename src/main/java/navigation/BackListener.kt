package navigation

import android.content.DialogInterface
import androidx.fragment.app.Fragment

/** A dialog button that goes back: kind 1 leaves a fragment as the back key would. */
class BackListener(private val target: Any, private val kind: Int) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        if (kind == 1) {
            (target as Fragment).requireActivity().onBackPressedDispatcher.onBackPressed()
        }
    }
}
