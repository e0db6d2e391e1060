package com.torlanix.base.views.appcompat

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

/** An action bar screen reloaded by pulling down its [swipeRefreshLayout]. */
abstract class PullToRefreshFragmentV3 : ActionBarFragment(), SwipeRefreshLayout.OnRefreshListener {

    var swipeRefreshLayout: SwipeRefreshLayout? = null

    /** Lets a pull on [swipeRefreshLayout] call [onRefresh]; set the layout first. */
    fun setupPullToRefresh() {
        swipeRefreshLayout?.setOnRefreshListener(this)
    }

    fun initPullToRefresh() = setupPullToRefresh()

    /** Stops the refresh spinner once the screen's data came. */
    fun finishRefresh() {
        swipeRefreshLayout?.isRefreshing = false
    }

    /** A refresh round: [reset] starts one, showing the spinner until [finishRefresh]. */
    val refreshTracker = RefreshTracker()

    inner class RefreshTracker {
        fun reset() {
            swipeRefreshLayout?.isRefreshing = true
        }
    }

    /** Where the refresh spinner appears; a screen whose content sits lower moves it down. */
    open fun adjustRefreshOffset() {}
}
