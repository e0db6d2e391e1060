package com.torlanix.module.promotion.ui.list

import androidx.fragment.app.Fragment

/** The shop's promotion list. Only what the back-in-stock dialogs' shared click listener reaches of it: a screen. */
class PromotionListFragment : Fragment()
