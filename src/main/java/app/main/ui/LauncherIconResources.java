/*
 * Holds the launcher icon's resource identifier in a public static field that any code may
 * reassign.
 */
package app.main.ui;

public final class LauncherIconResources {
    public static int ic_launcher = 2131755012;
}
