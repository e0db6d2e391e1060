/*
 * Mutable busy flag shared by reference; ResetFlagRunnable clears it.
 */
package app.main.ui;

public final class FlagHolder {
    public boolean busy;
}
