package com.torlanix.o2oshop.newlocation

import androidx.fragment.app.Fragment

/** The shop's physical stores. The sidebar opens it by its class name. */
class O2OLocationListFragment : Fragment()
