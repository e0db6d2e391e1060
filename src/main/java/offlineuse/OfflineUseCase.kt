package offlineuse

import android.content.Context
import com.torlanix.R
import java.text.DateFormat
import java.util.Date

/** The offline use screen's texts: since when the coupon is shown for use and until when it can be used. */
class OfflineUseCase(private val context: Context) {
    fun shownSince(time: Long): String =
        context.getString(R.string.coupon_offline_use_shown_at, DateFormat.getDateTimeInstance().format(Date(time)))

    fun usableUntil(time: Long): String =
        context.getString(R.string.coupon_offline_use_until, DateFormat.getDateInstance().format(Date(time)))
}
