/*
 * Adapts a menu item to ActionMenuItem, exposing its reload action provider and the icon view
 * inside its action view.
 */
package app.menu.reload

import android.view.MenuItem
import android.view.View
import android.widget.TextView
import androidx.core.view.ActionProvider
import androidx.core.view.MenuItemCompat
import com.torlanix.base.menu.reloadview.ReloadActionProvider
import menu.ActionMenuItem

class ReloadMenuItemWrapper(override val menuItem: MenuItem) : ActionMenuItem {

    /**
     * Null when the item has no action provider, or has one of another type.
     */
    override val actionProvider: ActionProvider?
        get() = MenuItemCompat.getActionProvider(menuItem) as? ReloadActionProvider

    override val icon: View?
        get() {
            return menuItem.actionView?.findViewById<TextView>(ReloadMenuIds.actionViewReloadIcon)
        }
}
