package searchdata

import android.content.Context

/** The keywords the user searched lately, newest first, at most [MAX] of them, kept on the device. */
class SearchPreferences(context: Context) {
    private val prefs = context.getSharedPreferences(NAME, Context.MODE_PRIVATE)

    val keywords: List<String>
        get() = prefs.getString(KEY, null)?.split('\n')?.filter { it.isNotEmpty() }.orEmpty()

    /** A keyword searched again moves to the top. */
    fun add(keyword: String) {
        val list = (listOf(keyword) + keywords.filter { it != keyword }).take(MAX)
        prefs.edit().putString(KEY, list.joinToString("\n")).apply()
    }

    companion object {
        const val NAME = "com.torlanix.search"
        const val KEY = "com.torlanix.search.history"
        const val MAX = 10
    }
}
