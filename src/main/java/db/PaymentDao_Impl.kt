package db

import androidx.room.RoomDatabase
import database.PaymentUrlHistoryEntry
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * What Room's annotation processor would generate for [PaymentDao], written out because the
 * processor can't run in this Maven build. Each call runs off the main thread.
 */
class PaymentDao_Impl(private val db: RoomDatabase) : PaymentDao {
    override suspend fun insert(entry: PaymentUrlHistoryEntry) = withContext(Dispatchers.IO) {
        db.openHelper.writableDatabase.execSQL(
            "INSERT OR REPLACE INTO `payment_url_history` (`paymentUrl`,`createdAt`) VALUES (?,?)",
            arrayOf<Any>(entry.paymentUrl, entry.createdAt),
        )
    }

    override suspend fun count(paymentUrl: String): Int = withContext(Dispatchers.IO) {
        db.query("SELECT COUNT(*) FROM payment_url_history WHERE paymentUrl = ?", arrayOf(paymentUrl)).use {
            if (it.moveToFirst()) it.getInt(0) else 0
        }
    }

    override suspend fun deleteExpired(before: Long) = withContext(Dispatchers.IO) {
        db.openHelper.writableDatabase.execSQL("DELETE FROM payment_url_history WHERE createdAt < ?", arrayOf<Any>(before))
    }
}
