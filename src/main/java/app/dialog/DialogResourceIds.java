package app.dialog;

/** The dialog resources' holder; reading {@link #value} loads it before a dialog button acts. */
public final class DialogResourceIds {
    public static int value;
}
