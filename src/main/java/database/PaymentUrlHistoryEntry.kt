package database

import androidx.room.Entity
import androidx.room.PrimaryKey

/** A payment URL the wallet has shown once, with when it was shown (ms since the epoch). */
@Entity(tableName = "payment_url_history")
data class PaymentUrlHistoryEntry(
    @PrimaryKey val paymentUrl: String,
    val createdAt: Long,
)
