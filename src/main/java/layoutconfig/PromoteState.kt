package layoutconfig

import app.salepage.list.ListStyle

/** How a product list is laid out under the search bar and tab bar: its style, spacing and heights. */
class PromoteState {
    var listStyle: ListStyle = ListStyle.Grid
    var isExpanded = false
    var spacing = 0
        private set
    var searchBarHeight = 0
        private set
    var tabBarHeight: Int? = null
        private set

    fun setSpacing(dimenRes: Int) {
        spacing = dimenRes
    }

    fun setSearchBarHeight(height: Int) {
        searchBarHeight = height
    }

    fun setTabBarHeight(height: Int?) {
        tabBarHeight = height
    }
}
