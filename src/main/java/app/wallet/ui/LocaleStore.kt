/*
 * Saves the chosen app locale to shared preferences and keeps a change callback; launcher and
 * context are set from outside, and context must be set before applyLocale.
 */
package app.wallet.ui

import android.content.Context
import androidx.activity.result.ActivityResultLauncher
import locale.AppLocale
import storage.PreferenceStore

class LocaleStore(
    val locale: AppLocale
) {

    lateinit var launcher: ActivityResultLauncher<WalletAccountBase>
    lateinit var context: Context
    /**
     * Replaced on every applyLocale call; nothing in this class invokes it.
     */
    var onLocaleChanged: ((WalletResult) -> Unit)? = null

    fun applyLocale(
        onApplied: () -> Unit,
        onChanged: (WalletResult) -> Unit
    ) {
        onLocaleChanged = onChanged
        // Persist the selected locale before notifying the caller
        PreferenceStore(context).storage.sharedPreferences.edit()
            .putString("garravio.locale", locale.value)
            .apply()
        onApplied()
    }
}
