/*
 * Holds the wallet preferences wrapper, built from a context.
 */
package storage

import android.content.Context

class PreferenceStore(context: Context) {
    val storage = WalletPrefs(context)
}
