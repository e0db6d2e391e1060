package com.garravio.sdk.wallet.data.paytype

/** A payment method's kind, as the backend's "payType" names it. */
enum class PayType {
    CreditCard,
    StoredValue;

    object PayTypeParser {
        operator fun invoke(value: String?): PayType? = entries.firstOrNull { it.name == value }

        fun parse(value: String?): PayType? = invoke(value)
    }

    companion object {
        fun parse(value: String?): PayType? = PayTypeParser(value)

        fun fromValue(value: String?): PayType? = PayTypeParser(value)
    }
}
