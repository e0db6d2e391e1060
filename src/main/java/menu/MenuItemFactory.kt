package menu

import android.content.Context
import android.view.Menu
import android.view.MenuItem
import androidx.core.view.ActionProvider
import androidx.core.view.MenuItemCompat
import com.torlanix.base.menu.shareview.ShareActionProvider

/** Adds a screen's menu items, each with its action view. */
object MenuItemFactory {
    /** An added item and its action provider (AppCompat menus keep it apart from the item's own). */
    class AddedItem(val menuItem: MenuItem, val actionProvider: ActionProvider)

    @JvmStatic
    fun addMenuItem(context: Context, menu: Menu, type: MenuType): AddedItem {
        val item = menu.add(Menu.NONE, type.itemId, Menu.NONE, type.titleRes)
        item.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
        val provider: ActionProvider = when (type) {
            MenuType.Share -> ShareActionProvider(context)
        }
        MenuItemCompat.setActionProvider(item, provider)
        return AddedItem(item, provider)
    }
}
