package repository

import android.content.Context
import com.garravio.sdk.core.database.PaymentDatabase
import db.PaymentDao

/** The payment URLs the wallet has shown, kept in the wallet's Room database. */
class PaymentUrlHistoryRepository(context: Context) {
    val dao: PaymentDao = PaymentDatabase.getInstance(context).paymentDao()

    val paymentUrlDao: PaymentDao get() = dao

    suspend fun contains(paymentUrl: String): Boolean = dao.count(paymentUrl) > 0
}
