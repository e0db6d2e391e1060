package datetime

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** A time span (epoch milliseconds) as text: "2026/12/01 - 2026/12/31", with the times when [withTime]. */
class DateRange(val start: Long, val end: Long) {
    var withTime = false

    override fun toString(): String {
        val format = SimpleDateFormat(if (withTime) "yyyy/MM/dd HH:mm" else "yyyy/MM/dd", Locale.getDefault())
        return "${format.format(Date(start))} - ${format.format(Date(end))}"
    }
}
