package menu

/** The main screen's menu, which tells its listener about the menu's items. */
interface MenuController {
    interface Listener
}
