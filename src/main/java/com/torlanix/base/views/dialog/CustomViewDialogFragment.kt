package com.torlanix.base.views.dialog

import androidx.fragment.app.DialogFragment

/** A dialog fragment showing a view of its own; its close button dismisses it where it is cancelable. */
open class CustomViewDialogFragment : DialogFragment()
