/*
 * Gathers the reload menu resource and its icon view id.
 */
package app.menu.reload

import com.torlanix.R

object ReloadMenuIds {

    val reloadMenu = R.menu.reload_menu
    val actionViewReloadIcon = R.id.action_view_reload_icon
}
