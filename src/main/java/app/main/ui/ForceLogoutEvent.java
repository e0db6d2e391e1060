package app.main.ui;

/** The server signed the member out; the message says why. */
public final class ForceLogoutEvent {
    public final String message;

    public ForceLogoutEvent(String message) {
        this.message = message;
    }
}
