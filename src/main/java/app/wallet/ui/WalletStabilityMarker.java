/*
 * A stateless PayOfflineState shared through the single INSTANCE; StabilityInferred supplies
 * stability metadata to Compose.
 */
package app.wallet.ui;

import androidx.compose.runtime.internal.StabilityInferred;

import org.jetbrains.annotations.NotNull;

@StabilityInferred(
   parameters = 1
)
public final class WalletStabilityMarker implements PayOfflineState {
   @NotNull
   public static final WalletStabilityMarker INSTANCE = new WalletStabilityMarker();
}
