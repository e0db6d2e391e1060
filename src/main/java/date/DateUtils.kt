package date

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/** Dates as text. */
object DateUtils {
    const val defaultFormat = "yyyy/MM/dd HH:mm"

    /** The pattern [format] stands for; the app keeps one, so it is [format] itself. */
    @JvmStatic
    fun getPattern(format: String): String = format

    @JvmStatic
    fun format(timeMillis: Long, pattern: String, zone: TimeZone): String =
        SimpleDateFormat(pattern, Locale.getDefault()).apply { timeZone = zone }.format(Date(timeMillis))
}
