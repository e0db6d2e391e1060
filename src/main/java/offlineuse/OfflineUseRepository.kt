package offlineuse

import android.content.Context

/** Remembers when each member coupon was first shown for use in a store, so that showing it again keeps that time. */
class OfflineUseRepository(context: Context) {
    private val preferences = context.getSharedPreferences("coupon_offline_use", Context.MODE_PRIVATE)

    fun shownAt(key: String): Long? = if (preferences.contains(key)) preferences.getLong(key, 0L) else null

    fun saveShownAt(key: String, time: Long) {
        preferences.edit().putLong(key, time).apply()
    }
}
