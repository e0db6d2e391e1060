/*
 * Maps color names to int values in public static fields that are not final, so javac does not
 * inline them: every read fetches the current value at run time, and a write anywhere changes what
 * all later reads get.
 */
package app.wallet.ui;

public final class ColorRes {
    public static int black_100 = 2131099746;
    public static int black_200 = 2131099747;
    public static int black_300 = 2131099748;
    public static int black_400 = 2131099749;
    public static int black_500 = 2131099750;
    public static int black_600 = 2131099751;
    public static int black_700 = 2131099752;
    public static int black_800 = 2131099753;
    public static int black_900 = 2131099754;
    public static int blue_400 = 2131099756;
    /**
     * The order of declaration does not follow the values; each field takes its own literal, so
     * the order has no effect.
     */
    public static int blue_100 = 2131099755;
    public static int blue_500 = 2131099757;
    public static int default_blue = 2131099877;
    public static int green_500 = 2131100033;
    public static int neutral = 2131100715;
    public static int orange_500 = 2131100724;
    public static int red_500 = 2131100743;
    public static int separator = 2131100758;
    public static int switch_activated = 2131100780;
    public static int transparent = 2131100801;
    public static int white = 2131100818;
}
