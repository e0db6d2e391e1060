package com.torlanix.brivanor.linebind

import androidx.fragment.app.DialogFragment

/** The popup telling that the member's LINE account is bound; its button closes it. */
class LineBindingSuccessPopup : DialogFragment()
