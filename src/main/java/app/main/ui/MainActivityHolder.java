package app.main.ui;

import com.torlanix.MainActivity;

/**
 * Carries the main activity to a dialog's callback, which takes the member home.
 */
public final class MainActivityHolder {
    public final MainActivity activity;

    public MainActivityHolder(MainActivity activity) {
        this.activity = activity;
    }
}
