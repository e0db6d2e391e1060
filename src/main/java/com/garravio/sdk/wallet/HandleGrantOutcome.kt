package com.garravio.sdk.wallet

import app.wallet.ui.ErrorData

/**
 * A grant call's outcome: a rotated token is kept, an error answer goes to [onServerError], a
 * failed call to [onSystemError], a shared error (token, duplicated login) is published for the
 * screen's dialog and then [onRecaptcha] puts the entry back.
 */
suspend fun <T : app.wallet.ui.WalletRequestBase> handleGrantOutcome(
    viewModel: WalletViewModel,
    outcome: Outcome<T>,
    onServerError: (ErrorData) -> Unit,
    onSystemError: (Exception) -> Unit,
    onRecaptcha: () -> Unit,
    onSuccess: (T) -> Unit,
) = viewModel.handleResult(outcome, onServerError, onSystemError, onRecaptcha) {
    it.requestToken?.let(viewModel::updateToken)
    onSuccess(it)
}
