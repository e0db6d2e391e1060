package app.wallet.ui

import com.squareup.moshi.Json

/** What a recommendation is for, as the recommendations call's "transactionType" names it. */
enum class TransactionType {
    @Json(name = "payment") Payment,
    @Json(name = "deposit") Deposit;

    companion object {
        fun parse(value: String?): TransactionType? = entries.firstOrNull { it.name.equals(value, ignoreCase = true) }
    }
}
