/*
 * Three stateless context helpers: a layout inflater for the given context, a short toast, and
 * whether the GPS provider is turned on.
 */
package app.util

import android.content.Context
import android.location.LocationManager
import android.view.LayoutInflater
import android.widget.Toast

object LayoutInflaterProvider {

    fun get(context: Context): LayoutInflater = LayoutInflater.from(context)

    /** Shows a short message at the bottom of the screen. */
    fun show(context: Context, message: String) = Toast.makeText(context, message, Toast.LENGTH_SHORT).show()

    /**
     * Reads only the GPS provider's switch.
     */
    fun isGpsEnabled(context: Context): Boolean =
        (context.getSystemService(Context.LOCATION_SERVICE) as LocationManager).isProviderEnabled(LocationManager.GPS_PROVIDER)
}
