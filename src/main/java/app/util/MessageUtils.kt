package app.util

import android.content.Context
import android.widget.Toast

object MessageUtils {

    @JvmStatic
    fun showMessage(context: Context, message: String) = Toast.makeText(context, message, Toast.LENGTH_SHORT).show()

    /** An error the user can do nothing about is shown longer than a plain message. */
    @JvmStatic
    fun showError(context: Context, message: String) = Toast.makeText(context, message, Toast.LENGTH_LONG).show()
}
