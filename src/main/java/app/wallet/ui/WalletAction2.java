/*
 * Interface with no members; implementing it only tags a type.
 */
package app.wallet.ui;

public interface WalletAction2 {
}
