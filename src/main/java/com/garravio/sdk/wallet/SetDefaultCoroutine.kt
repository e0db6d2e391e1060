/*
 * Makes one credit card the default. The view model is marked as processing, and the repository is
 * asked to set the card's uuid as default. The result goes through the view model's card-result
 * handler. On success the cached card list is updated and a one-shot SetDefault action is posted.
 */
package com.garravio.sdk.wallet

import walletcore.CreditCardManageAction
import app.wallet.ui.CreditCardManageItemData

object SetDefaultCoroutine {

    object SetDefaultErrorMapper : (String) -> SetDefaultErrorAction {

        override fun invoke(code: String): SetDefaultErrorAction {
            // Matches the code against enum names, ignoring case. For example, "notfound" becomes
            // NotFound and then SetDefaultFail. Any code that matches no name falls back to
            // SystemError, which becomes SystemFatalError.
            val error =
                SetDefaultErrorCode.values().firstOrNull { it.name.equals(code, ignoreCase = true) }
                    ?: SetDefaultErrorCode.SystemError

            return when (error) {
                SetDefaultErrorCode.NotFound -> SetDefaultErrorAction.SetDefaultFail
                SetDefaultErrorCode.TooManyRequest -> SetDefaultErrorAction.Reselect
                else -> SetDefaultErrorAction.SystemFatalError
            }
        }
    }

    suspend fun setDefault(viewModel: CreditCardManageViewModel, item: CreditCardManageItemData) {
        viewModel.processingState.value = true

        val repository = viewModel.repository
        val result = repository.setDefault(
            paymentType = "CreditCard",
            userId = viewModel.userId,
            accessToken = viewModel.accessToken,
            uuid = item.uuid
        )

        viewModel.handleCardResult(
            result,
            SetDefaultErrorMapper,
            onComplete = {
                viewModel.setDefaultInProgress = false
            }
        ) {
            // The chosen card becomes default and any card that was default is cleared. Other
            // cards are reused as they are, and a null list stays null.
            viewModel.cards.value = viewModel.cards.value?.map { card ->
                if (card.uuid == item.uuid) {
                    card.copy(isDefault = true)
                } else if (card.isDefault) {
                    card.copy(isDefault = false)
                } else {
                    card
                }
            }
            viewModel.actionLiveData.value = CreditCardManageAction.SetDefault
            // Resetting to null straight after posting keeps the action from being delivered again
            // to a later observer.
            viewModel.actionLiveData.value = null
        }
    }
}
