package com.torlanix.switchlang

import androidx.fragment.app.Fragment

/** Picks the app's language. The sidebar opens it by its class name. */
class SwitchLangFragment : Fragment()
