package com.torlanix.base.views.appcompat

import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatActivity
import advertising.Analytics
import androidx.fragment.app.Fragment
import theme.ActionBarLevel

/** A screen that sets its activity's action bar: the title and, while it is shown, the bar's elevation. */
open class ActionBarFragment : Fragment() {

    private val actionBar get() = (activity as? AppCompatActivity)?.supportActionBar

    open fun getActionBarLevel(): ActionBarLevel = ActionBarLevel.LevelOne

    override fun onResume() {
        super.onResume()
        val bar = actionBar ?: return
        getActionBarLevel().elevationPx(resources)?.let { bar.elevation = it }
    }

    fun setActionBarTitle(@StringRes resId: Int) = setActionBarTitle(getString(resId))

    fun setActionBarTitle(title: String) {
        actionBar?.title = title
    }

    private var actionBarView: android.view.View? = null

    /** Shows [view] in the action bar in place of its title, while this screen's view lives. */
    fun setActionBarView(view: android.view.View) {
        val bar = actionBar ?: return
        bar.setDisplayShowTitleEnabled(false)
        bar.setDisplayShowCustomEnabled(true)
        bar.customView = view
        actionBarView = view
    }

    override fun onDestroyView() {
        val bar = actionBar
        if (bar != null && actionBarView != null && bar.customView === actionBarView) {
            bar.setDisplayShowCustomEnabled(false)
            bar.setDisplayShowTitleEnabled(true)
        }
        actionBarView = null
        super.onDestroyView()
    }

    /** Reports that the screen [name] is shown. */
    fun sendGaScreenName(name: String) = Analytics.getInstance().logScreenView(name, null, null)
}
