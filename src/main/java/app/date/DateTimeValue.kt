package app.date

/** A point in time as the web API sends it: epoch milliseconds. */
class DateTimeValue(val timeLong: Long)
