package app.util

import android.content.Context
import com.torlanix.R

/** Tells the user that data couldn't be loaded, with the error code that support asks for. */
object ErrorDisplayHelper {
    @JvmStatic
    fun show(context: Context, displayCode: String) =
        MessageUtils.showError(context, context.getString(R.string.data_error_with_code, displayCode))
}
