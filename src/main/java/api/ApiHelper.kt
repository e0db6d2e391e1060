package api

import android.content.Context
import app.coupon.wiring.ErrorLogger
import app.main.ui.PreferenceStore
import io.reactivex.functions.Consumer

/** The signed-in member's key (the member code sign-in keeps) and the reporter of failed calls. */
class ApiHelper(val context: Context) {
    @Suppress("UNCHECKED_CAST")
    val errorHandler: Consumer<Throwable> = ErrorLogger() as Consumer<Throwable>

    val memberKey: String
        get() = PreferenceStore().memberCode

    companion object {
        @JvmStatic
        fun from(context: Context): ApiHelper = ApiHelper(context)
    }
}
