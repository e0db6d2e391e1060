package login;

import app.main.ui.PreferenceStore;

/** Whether a member is signed in: sign-in keeps the member's code in the preferences. */
public final class LoginState {
    private LoginState() {
    }

    public static boolean isLoggedIn() {
        return !new PreferenceStore().getMemberCode().isEmpty();
    }
}
