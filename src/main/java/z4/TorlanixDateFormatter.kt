package z4

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** Text of [date]: its date and/or its time of day, with or without seconds, as the switches say. */
class TorlanixDateFormatter(private val date: Date) {
    var showDate = true
    var showTime = true
    var showSeconds = true

    override fun toString(): String {
        val parts = listOfNotNull(
            "yyyy/MM/dd".takeIf { showDate },
            (if (showSeconds) "HH:mm:ss" else "HH:mm").takeIf { showTime },
        )
        return SimpleDateFormat(parts.joinToString(" "), Locale.getDefault()).format(date)
    }
}
