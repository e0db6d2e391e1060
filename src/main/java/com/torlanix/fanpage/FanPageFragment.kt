package com.torlanix.fanpage

import androidx.fragment.app.Fragment

/** The shop's Facebook fan page inside the app. The sidebar opens it by its class name. */
class FanPageFragment : Fragment()
