package core

import android.content.Context
import app.main.ui.AppContextHolder

/** The application's context, as set at start (AppContextHolder). */
object AppContext {
    @JvmStatic
    fun getInstance(): Context = AppContextHolder.context
}
