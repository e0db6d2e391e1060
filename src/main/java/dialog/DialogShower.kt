package dialog

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

/** Shows dialogs by tag: one dialog a tag at a time, and none once the screen's state is saved. */
object DialogShower {
    /** Returns false, showing nothing, when a dialog with [tag] is there already or the state is saved. */
    @JvmStatic
    fun show(dialog: DialogFragment, manager: FragmentManager, tag: String): Boolean {
        if (manager.isStateSaved || manager.findFragmentByTag(tag) != null) return false
        dialog.show(manager, tag)
        return true
    }
}
