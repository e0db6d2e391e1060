package app.confirm

import androidx.fragment.app.DialogFragment

/** A dialog asking the member to confirm; [listener] is told when they do. */
class ConfirmDialog : DialogFragment() {
    fun interface Listener {
        fun onConfirm()
    }

    var listener: Listener? = null
}
