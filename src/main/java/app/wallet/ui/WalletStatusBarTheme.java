/*
 * Immutable pair of a color int and a light flag, with value-style equals, hashCode and toString.
 */
package app.wallet.ui;

import androidx.compose.runtime.internal.StabilityInferred;

@StabilityInferred(parameters = 1)
public final class WalletStatusBarTheme {
    public final int colorInt;
    public final boolean isLight;

    public WalletStatusBarTheme(int colorInt, boolean isLight) {
        this.colorInt = colorInt;
        this.isLight = isLight;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof WalletStatusBarTheme)) return false;
        WalletStatusBarTheme o = (WalletStatusBarTheme) other;
        if (this.colorInt != o.colorInt) return false;
        return this.isLight == o.isLight;
    }

    @Override
    public final int hashCode() {
        // The hash is 31 * colorInt plus 1231 for true or 1237 for false; colorInt 1 with isLight
        // true gives 31 + 1231 = 1262.
        return Boolean.hashCode(this.isLight) + (Integer.hashCode(this.colorInt) * 31);
    }

    @Override
    public final String toString() {
        return new StringBuilder("WalletStatusBarTheme(colorInt=").append(this.colorInt).append(", isLight=").append(this.isLight).append(')').toString();
    }
}
