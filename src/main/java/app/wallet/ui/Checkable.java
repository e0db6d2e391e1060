/*
 * Declares one readiness query, isReady, that each implementer answers.
 */
package app.wallet.ui;

public interface Checkable<T> {
    boolean isReady();
}
