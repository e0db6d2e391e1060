/*
 * Declares no methods; implementers share only this type.
 */
package app.wallet.ui;

public interface WalletCallback {
}
