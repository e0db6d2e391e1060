package menu

import android.view.MenuItem
import android.view.View
import androidx.core.view.ActionProvider

/** A menu item whose action view an [ActionProvider] makes, with the icon inside that view. */
interface ActionMenuItem {
    val menuItem: MenuItem
    val actionProvider: ActionProvider?
    val icon: View?
}
