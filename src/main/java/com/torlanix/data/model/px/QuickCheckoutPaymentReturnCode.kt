package com.torlanix.data.model.px

/**
 * Answers of the quick checkout payment: API0009 the pay app's payment URL; API7001 the cart
 * changed, API7002 a quantity problem, API7003 a notice, API7004 no pick-up store chosen.
 */
enum class QuickCheckoutPaymentReturnCode {
    API0009, API7001, API7002, API7003, API7004;

    companion object {
        /** The code named [code]; null for any other. */
        @JvmStatic
        fun from(code: String?): QuickCheckoutPaymentReturnCode? = entries.firstOrNull { it.name == code }
    }
}
