package com.torlanix.switchemaillang

import androidx.fragment.app.Fragment

/** The screen choosing the language of the shop's mails; its content is the settings area's. */
class SwitchEmailLangFragment : Fragment()
