package com.torlanix.base.views.appcompat

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

/** An action bar screen reloaded by pulling down its [swipeRefreshLayout]. */
abstract class PullToRefreshFragmentV3 : ActionBarFragment(), SwipeRefreshLayout.OnRefreshListener {

    var swipeRefreshLayout: SwipeRefreshLayout? = null

    /** Lets a pull on [swipeRefreshLayout] call [onRefresh]; set the layout first. */
    fun setupPullToRefresh() {
        swipeRefreshLayout?.setOnRefreshListener(this)
    }

    /** Where the refresh spinner appears; a screen whose content sits lower moves it down. */
    open fun adjustRefreshOffset() {}
}
