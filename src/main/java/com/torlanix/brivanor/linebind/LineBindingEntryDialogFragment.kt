/*
 * Inflates the entry layout and hands this fragment to the listeners on its positive and negative
 * views.
 */
package com.torlanix.brivanor.linebind

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import app.clickhandlers.FavButtonClickListener
import app.clickhandlers.NavigationClickListener
import com.torlanix.R

/**
 * The dialog that offers binding the member's LINE account; its positive button runs
 * [onPositiveClick], its negative one [onNegativeClick].
 */
class LineBindingEntryDialogFragment : DialogFragment() {
    /**
     * Both callbacks are plain fields that the opener sets after creating the dialog; an instance
     * the fragment manager recreates starts with them null.
     */
    var onPositiveClick: (() -> Unit)? = null
    var onNegativeClick: (() -> Unit)? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.line_binding_entry_dialog, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        view.findViewById<View>(R.id.line_entry_positive).setOnClickListener(NavigationClickListener(this, 0))
        view.findViewById<View>(R.id.line_entry_negative).setOnClickListener(FavButtonClickListener(this, 0))
    }
}
