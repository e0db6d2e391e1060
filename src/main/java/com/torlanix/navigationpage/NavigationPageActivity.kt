package com.torlanix.navigationpage

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import com.torlanix.R
import com.torlanix.base.config.AppConfig
import com.torlanix.navigationpage.multilayer.MultiLayerNavigationFragment

/** The sidebar's screen: the multi-layer sidebar where the app uses the new sidebar, else the list sidebar. */
class NavigationPageActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.navigation_page_activity)
        if (savedInstanceState == null) {
            val sidebar = if (AppConfig.getSettings().useNewSidebar) MultiLayerNavigationFragment() else NavigationPageFragment()
            supportFragmentManager.beginTransaction().replace(R.id.navigation_page_content, sidebar).commit()
        }
    }

    /** The sidebar's bar: the sidebar puts its own title in it (its title layout or the wallet view), not the bar's. */
    override fun setSupportActionBar(toolbar: Toolbar?) {
        super.setSupportActionBar(toolbar)
        supportActionBar?.setDisplayShowTitleEnabled(false)
    }

    /** Shows [view] in the action bar, across its whole width, in place of the title. */
    fun setActionBarWithCustomViewMatchParent(view: View) {
        supportActionBar?.apply {
            setDisplayShowTitleEnabled(false)
            setDisplayShowCustomEnabled(true)
            setCustomView(view, ActionBar.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        }
    }
}
