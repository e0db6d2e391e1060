package com.torlanix.module.promotion.ui.v3

import com.torlanix.base.views.appcompat.ActionBarFragment

/** A promotion's detail screen; its content is the promotion area's. */
class PromoteDetailFragment : ActionBarFragment()
