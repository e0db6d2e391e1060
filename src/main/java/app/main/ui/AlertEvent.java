package app.main.ui;

/** A notice the main screen shows: code 101/103 welcome message, 105 close app, 201 announcement. */
public final class AlertEvent {
    public final int code;
    public final String message;

    public AlertEvent(int code, String message) {
        this.code = code;
        this.message = message;
    }
}
