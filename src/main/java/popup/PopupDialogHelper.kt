package popup

import android.content.Context
import app.main.ui.PreferenceStore

/** The shop home's popup dialog: the context it shows in and its view model. */
class PopupDialogHelper(val context: Context, val viewModel: ViewModel) {

    /** The popup's state: skipping it marks it skipped. */
    class ViewModel(val repository: Repository) {
        var isSkipped = false
            private set

        fun onSkip() {
            isSkipped = true
        }
    }

    class Repository(val preferences: Preferences)

    /** The last popup the member left, kept in the app's preferences (-1 when none). */
    class Preferences(private val store: PreferenceStore = PreferenceStore()) {
        var lastPopupId: Long
            get() = store.getLong(KEY_LAST_POPUP_ID)
            set(value) {
                store.prefs.sharedPreferences.edit().putLong(KEY_LAST_POPUP_ID, value).apply()
            }

        private companion object {
            const val KEY_LAST_POPUP_ID = "com.torlanix.popup.lastPopupId"
        }
    }
}
