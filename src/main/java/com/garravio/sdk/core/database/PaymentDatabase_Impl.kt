/*
 * Builds the Room database for a single payment-URL history table by hand. createOpenHelper wires
 * a version-1 delegate that creates the table and Room's master table, and onOpen hands the opened
 * database to the invalidation tracker. The DAO is created once per database instance.
 */
package com.garravio.sdk.core.database

import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.RoomMasterTable
import androidx.room.RoomOpenHelper
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
import db.PaymentDao
import db.PaymentDao_Impl

/**
 * What Room's annotation processor would generate for [PaymentDatabase] (Room.databaseBuilder looks
 * it up by this name). The processor can't run in this Maven build, so it is written out here.
 */
class PaymentDatabase_Impl : PaymentDatabase() {
    private val dao by lazy { PaymentDao_Impl(this) }

    override fun paymentDao(): PaymentDao = dao

    override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper {
        // Schema version 1; with no migrations shown, any other stored version is handled by
        // Room's own fallback rules.
        val callback = RoomOpenHelper(config, object : RoomOpenHelper.Delegate(1) {
            override fun createAllTables(db: SupportSQLiteDatabase) {
                db.execSQL(CREATE_TABLE)
                db.execSQL(RoomMasterTable.CREATE_QUERY)
                // Writing IDENTITY_HASH into the master table lets later opens match it against
                // the identity hash passed below.
                db.execSQL(RoomMasterTable.createInsertQuery(IDENTITY_HASH))
            }

            override fun dropAllTables(db: SupportSQLiteDatabase) {
                db.execSQL("DROP TABLE IF EXISTS `$TABLE`")
            }

            override fun onCreate(db: SupportSQLiteDatabase) {}

            override fun onOpen(db: SupportSQLiteDatabase) {
                // mDatabase is set before the tracker starts, because the tracker runs its queries
                // on that database.
                mDatabase = db
                internalInitInvalidationTracker(db)
            }

            override fun onPreMigrate(db: SupportSQLiteDatabase) {}

            override fun onPostMigrate(db: SupportSQLiteDatabase) {}

            // Always reports the schema as valid, so a table with another shape is not rejected
            // here.
            override fun onValidateSchema(db: SupportSQLiteDatabase) = RoomOpenHelper.ValidationResult(true, null)
        }, IDENTITY_HASH, IDENTITY_HASH)
        val configuration = SupportSQLiteOpenHelper.Configuration.builder(config.context)
            .name(config.name).callback(callback).build()
        return config.sqliteOpenHelperFactory.create(configuration)
    }

    override fun createInvalidationTracker(): InvalidationTracker =
        InvalidationTracker(this, HashMap(0), HashMap(0), TABLE)

    override fun clearAllTables() {
        val db = openHelper.writableDatabase
        db.execSQL("DELETE FROM `$TABLE`")
    }

    private companion object {
        const val TABLE = "payment_url_history"
        /**
         * paymentUrl is the primary key, so the table holds one row per URL.
         */
        const val CREATE_TABLE = "CREATE TABLE IF NOT EXISTS `$TABLE` (`paymentUrl` TEXT NOT NULL, " +
            "`createdAt` INTEGER NOT NULL, PRIMARY KEY(`paymentUrl`))"
        const val IDENTITY_HASH = "garravio-payment-url-history-1"
    }
}
