package dateformat

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** A time (epoch milliseconds) as the app writes it: date and time, or the date alone. */
class DateFormatter(private val timeMillis: Long) {
    var dateOnly: Boolean = false

    override fun toString(): String =
        SimpleDateFormat(if (dateOnly) "yyyy/MM/dd" else "yyyy/MM/dd HH:mm", Locale.getDefault()).format(Date(timeMillis))
}
