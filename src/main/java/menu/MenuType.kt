package menu

import com.torlanix.R

/** The menu items a screen can add: the title's string and the item's id. */
enum class MenuType(val titleRes: Int, val itemId: Int) {
    Share(R.string.menu_share, R.id.menu_share),
}
