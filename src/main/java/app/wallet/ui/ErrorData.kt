/*
 * Pairs an integer status code with the error body returned alongside it.
 */
package app.wallet.ui

import com.garravio.sdk.wallet.ErrorBody

data class ErrorData(
    val statusCode : Int,
    val body : ErrorBody
)
