package com.torlanix.settings

import androidx.fragment.app.Fragment

/** The app's settings. The sidebar opens it by its class name. */
class SettingsFragment : Fragment()
