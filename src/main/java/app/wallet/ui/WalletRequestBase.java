/*
 * Base for request results; subclasses inherit a mutable request token, null until set.
 */
package app.wallet.ui;

import androidx.compose.runtime.internal.StabilityInferred;

@StabilityInferred(parameters = 0)
public abstract class WalletRequestBase {
    public String requestToken;
}
