package com.torlanix.ui

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** A product list that shows its cards in one of three layouts (grid, list, large), under its tab bar. */
class TripleLayoutRecyclerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : RecyclerView(context, attrs) {
    var tabBar: View? = null
        private set

    fun setTabBar(view: View) {
        tabBar = view
    }
}
