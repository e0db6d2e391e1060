package app.main.ui;

import com.torlanix.utils.MainActionType;

/** An action that a screen asks the main screen to run (see MainActionObserver). */
public final class MainActionEvent {
    public final MainActionType type;

    public MainActionEvent(MainActionType type) {
        this.type = type;
    }
}
