/*
 * Abstract account view: subclasses supply the verify mode, the display name, and the enabled and
 * verified flags.
 */
package app.wallet.ui;

import androidx.compose.runtime.internal.StabilityInferred;

import com.garravio.sdk.wallet.VerifyMode;

@StabilityInferred(parameters = 1)
public abstract class WalletAccountBase {
    public abstract VerifyMode getAccount();

    public abstract String getDisplayName();

    public abstract boolean isEnabled();

    public abstract boolean isVerified();
}
