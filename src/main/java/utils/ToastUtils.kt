/*
 * Shows a short toast from a string resource.
 */
package utils

import android.content.Context
import android.widget.Toast

object ToastUtils {
    @JvmStatic
    fun toast(resId: Int, context: Context) = Toast.makeText(context, resId, Toast.LENGTH_SHORT).show()
}
