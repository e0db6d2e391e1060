package app.main.ui;

import java.util.ArrayDeque;

/** The main screen's start-up dialogs, shown one after another: each one's close shows the next. */
public final class DialogQueue {
    /** Set while a queued dialog is on screen. */
    public boolean showing;
    private final ArrayDeque<Runnable> pending = new ArrayDeque<>();

    /** Queues a dialog; it shows at once when no queued dialog is on screen. */
    public void add(Runnable show) {
        pending.add(show);
        if (!showing) {
            showNext();
        }
    }

    public void showNext() {
        Runnable next = pending.poll();
        showing = next != null;
        if (next != null) {
            next.run();
        }
    }
}
