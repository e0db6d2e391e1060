/*
 * Request result that carries no data beyond the inherited request token.
 */
package app.wallet.ui;

import androidx.compose.runtime.internal.StabilityInferred;

@StabilityInferred(parameters = 1)
public final class EmptyResult extends WalletRequestBase {
}
