/*
 * Static int animation resource ids, one field per named animation, in ascending value order. The
 * fields are not final, so they are not compile-time constants and any code can reassign them.
 */
package app.main.ui;

public final class AnimRes {
    public static int fade_in          = 0x7f010022;
    public static int fade_out         = 0x7f010023;
    public static int flipin           = 0x7f010024;
    public static int flipin_reverse   = 0x7f010025;
    public static int flipout          = 0x7f010026;
    public static int flipout_reverse  = 0x7f010027;
    public static int none_anim        = 0x7f010048;
    public static int push_up_in       = 0x7f010049;
    public static int push_up_out      = 0x7f01004a;
    public static int search_enter_top = 0x7f01004b;
    public static int zoom_in          = 0x7f010050;
}
