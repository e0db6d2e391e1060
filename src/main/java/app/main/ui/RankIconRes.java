/*
 * Holds one static, non-final int resource id, rank_icons.
 */
package app.main.ui;

public final class RankIconRes {
    public static int rank_icons = 0x7f030006;
}
