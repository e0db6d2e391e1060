package com.garravio.sdk.core.database

import androidx.room.Database
import androidx.room.RoomDatabase
import db.LineBindingRepository
import db.PaymentDao

@Database(
    entities = [LineBindingRepository::class],
    version = 1,
    exportSchema = false,
)
abstract class PaymentDatabase : RoomDatabase() {

    abstract fun paymentDao(): PaymentDao

    companion object {
        @Volatile
        private var instance: PaymentDatabase? = null
    }
}
