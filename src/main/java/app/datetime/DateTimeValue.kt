package app.datetime

import com.torlanix.data.model.gson.TorlanixDate

/** A point in time of a product card (selling or listing start), in epoch milliseconds. */
data class DateTimeValue(val timeMillis: Long) {
    constructor(date: TorlanixDate) : this(date.time)
}
