/*
 * Room database with one table of payment URL history entries, reached through its DAO.
 * getInstance reads the volatile field first and re-checks it inside the lock, so concurrent first
 * calls build one instance a process.
 */
package com.garravio.sdk.core.database

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import database.PaymentUrlHistoryEntry
import db.PaymentDao

@Database(
    entities = [PaymentUrlHistoryEntry::class],
    version = 1,
    exportSchema = false,
)
abstract class PaymentDatabase : RoomDatabase() {

    abstract fun paymentDao(): PaymentDao

    companion object {
        @Volatile
        private var instance: PaymentDatabase? = null

        /** One database a process, built on first use. */
        fun getInstance(context: Context): PaymentDatabase =
            instance ?: synchronized(this) {
                // Building from the application context keeps the shared instance from holding on
                // to the caller's activity.
                instance ?: Room.databaseBuilder(context.applicationContext, PaymentDatabase::class.java, "garravio_payment.db")
                    .build().also { instance = it }
            }
    }
}
