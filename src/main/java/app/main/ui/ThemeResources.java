/*
 * Three resource identifiers kept in public static int fields that any code may reassign.
 */
package app.main.ui;

public final class ThemeResources {
    public static int bg_sidebar_card = 2131886081;
    public static int theme_json = 2131886085;
    public static int theme_json_old = 2131886086;
}
