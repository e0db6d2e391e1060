package com.torlanix.brivanor.linebind

import androidx.fragment.app.DialogFragment

/**
 * The dialog that offers binding the member's LINE account; its positive button runs
 * [onPositiveClick], its negative one [onNegativeClick].
 */
class LineBindingEntryDialogFragment : DialogFragment() {
    var onPositiveClick: (() -> Unit)? = null
    var onNegativeClick: (() -> Unit)? = null
}
