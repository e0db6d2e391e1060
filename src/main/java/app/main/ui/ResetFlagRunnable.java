/*
 * Runnable that sets the shared FlagHolder's busy flag to false each time it runs.
 */
package app.main.ui;

public final class ResetFlagRunnable implements Runnable {
    public final FlagHolder holder;

    public ResetFlagRunnable(FlagHolder flagHolder) {
        this.holder = flagHolder;
    }

    @Override
    public final void run() {
        holder.busy = false;
    }
}
