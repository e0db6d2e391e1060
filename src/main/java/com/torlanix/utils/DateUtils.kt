package com.torlanix.utils

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** Dates as the app shows them. */
object DateUtils {
    /** [date] as year/month/day in [locale]. */
    @JvmStatic
    fun format(locale: Locale, date: Date): String = SimpleDateFormat("yyyy/MM/dd", locale).format(date)
}
