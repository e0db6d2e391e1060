/*
 * Public non-final int fields whose starting values rise with the alphabetical field names; any
 * code can reassign them.
 */
package app.wallet.ui;

public final class ThemeIds {
    public static int CustomBottomSheet = 2132017455;
    public static int CustomBottomSheetDialogFragment = 2132017456;
    public static int CustomDialogFragment = 2132017457;
    public static int SwitchTheme = 2132017688;
    public static int Theme_Payments_Wallet = 2132017919;
    public static int Theme_Payments_Wallet_Parent = 2132017920;
}
