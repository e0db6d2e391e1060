package com.garravio.sdk.wallet

/** The wallet's error codes that a stored-value top-up tells apart; any other code is a system error. */
enum class ApiErrorCode {
    GrantIncorrect,
    DepositLessThanLowerLimit,
    DepositMoreThanUpperLimit,
    DepositMoreThanTotalLimit,
    InternalError,
    AccountBalanceIsNull,
    SystemError;

    companion object {
        /** Matched without regard to case; an unknown code gives null. */
        fun fromCode(code: String?): ApiErrorCode? = entries.firstOrNull { it.name.equals(code, ignoreCase = true) }
    }
}
