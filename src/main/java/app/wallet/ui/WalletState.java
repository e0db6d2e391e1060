/*
 * State of a wallet entry: pay type, id, default and validity flags, and withDefault.
 */
package app.wallet.ui;

import com.garravio.sdk.wallet.data.paytype.PayType;

public interface WalletState {
    PayType getPayType();
    String getId();
    boolean isDefault();
    boolean isValid();
    WalletState withDefault(boolean isDefault);
}
