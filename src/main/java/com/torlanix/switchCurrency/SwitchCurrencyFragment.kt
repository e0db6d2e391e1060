package com.torlanix.switchCurrency

import androidx.fragment.app.Fragment

/** Picks the currency prices show in. The sidebar opens it by its class name. */
class SwitchCurrencyFragment : Fragment()
