/*
 * Empty interface that event types implement to share one type.
 */
package app.wallet.ui;

public interface WalletEvent {
}
