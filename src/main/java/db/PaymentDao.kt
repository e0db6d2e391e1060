/*
 * Room queries over the history of shown payment URLs.
 */
package db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import database.PaymentUrlHistoryEntry

@Dao
interface PaymentDao {
    /**
     * paymentUrl is the primary key, so storing a URL again overwrites its row, including its
     * createdAt.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(entry: PaymentUrlHistoryEntry)

    /**
     * Returns 0 or 1, since each URL has at most one row.
     */
    @Query("SELECT COUNT(*) FROM payment_url_history WHERE paymentUrl = ?")
    suspend fun count(paymentUrl: String): Int

    /** Drops the entries made before [before]. */
    @Query("DELETE FROM payment_url_history WHERE createdAt < ?")
    suspend fun deleteExpired(before: Long)
}
