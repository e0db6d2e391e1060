/*
 * Event carrying no data, used through one shared instance; equality is by identity because equals
 * is inherited.
 */
package app.wallet.ui;

import androidx.compose.runtime.internal.StabilityInferred;

@StabilityInferred(parameters = 1)
public final class WalletEventNone implements WalletEvent {
    public static final WalletEventNone instance = new WalletEventNone();
}
