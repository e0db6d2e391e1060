/*
 * Carries the main activity's MenuHandler as a MenuController.Listener and declares no methods of
 * its own.
 */
package app.main.ui;

import com.torlanix.MainActivity;

import menu.MenuController;

public final class MenuListenerHolder implements MenuController.Listener {
    public final MainActivity.MenuHandler menuActivity;

    public MenuListenerHolder(MainActivity.MenuHandler menuHandler) {
        this.menuActivity = menuHandler;
    }
}
