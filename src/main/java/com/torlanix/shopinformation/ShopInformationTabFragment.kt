package com.torlanix.shopinformation

import androidx.fragment.app.Fragment

/** About the shop. The sidebar opens it by its class name. */
class ShopInformationTabFragment : Fragment()
