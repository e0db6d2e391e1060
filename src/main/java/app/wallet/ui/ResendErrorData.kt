/*
 * Pairs a dialog type with a restricted flag for a resend error.
 */
package app.wallet.ui

data class ResendErrorData(
    val errorDialogType: DialogType,
    val isRestricted : Boolean
)
