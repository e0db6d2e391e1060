package storage

import android.content.Context
import android.content.SharedPreferences

/** The wallet SDK's shared preferences (the publishable key, the chosen locale). */
class WalletPrefs(context: Context) {
    val sharedPreferences: SharedPreferences = context.getSharedPreferences("garravio.wallet", Context.MODE_PRIVATE)
}
