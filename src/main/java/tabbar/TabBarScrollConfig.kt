package tabbar

import android.view.View

/** The tab bar that a list's scrolling slides away and back: its height, its view and how far it is out now. */
class TabBarScrollConfig(val height: Int, val tabBar: View, var offset: Int)
