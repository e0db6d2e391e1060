/*
 * Sealed result: Success carries data, while the three failure cases are Outcome<Nothing>, so each
 * fits any Outcome<R>.
 */
package com.garravio.sdk.wallet

import app.wallet.ui.ErrorData

sealed interface Outcome<out R> {

    data class Success<out T>(val data: T) : Outcome<T>

    data class Fail(val errorData: ErrorData) : Outcome<Nothing>

    data class SharedFail(val sharedErrorCode: SharedErrorCode) : Outcome<Nothing>

    data class Error(val exception: Exception) : Outcome<Nothing>
}
