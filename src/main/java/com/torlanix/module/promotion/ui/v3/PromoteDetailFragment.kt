package com.torlanix.module.promotion.ui.v3

import android.content.SharedPreferences
import android.view.View
import com.torlanix.base.views.appcompat.ActionBarFragment

/** A promotion's detail screen; its content is the promotion area's. */
class PromoteDetailFragment : ActionBarFragment() {
    /** The hint over the promotion's tabs, hidden once tapped. */
    lateinit var tabHintLayout: View
    val mPresenter = PromoteDetailPresenter(this)

    /** The screen's presenter: only the repository the tab hint writes to. */
    class PromoteDetailPresenter(private val fragment: PromoteDetailFragment) {
        val repository = Repository(fragment)
    }

    /** Where the screen keeps what it has shown; no preferences while the fragment is detached. */
    class Repository(private val fragment: PromoteDetailFragment) {
        val sharedPreferences: SharedPreferences?
            get() = fragment.context?.getSharedPreferences("com.torlanix.promotion", 0)
    }
}
