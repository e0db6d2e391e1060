package quanelor

import com.torlanix.brivanor.v3.cardmanager.quanelor.ForgetMemberCardViewModel
import com.torlanix.brivanor.v3.cardmanager.quanelor.ForgottenMemberCardState
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.joinAll
import kotlinx.coroutines.launch
import reporting.ErrorReporter

/**
 * Binds multiple cards from the forgotten card flow. All of the bindings run in parallel, and afterwards
 * the bound cards are removed from the card state.
 */
suspend fun CoroutineScope.bindForgottenMemberCards(
    logError: Boolean,
    viewModel: ForgetMemberCardViewModel,
    cardNumbers: List<String>,
    cardId: Int?
) {
    try {
        viewModel.progressbarState.postValue(ShowProgressbar(true))
        val createdCards = mutableListOf<String>()
        // One child coroutine per number; joinAll waits so the state read below sees every bind.
        cardNumbers.map {
            launch {
                bindForgottenMemberCard(
                    false,
                    viewModel,
                    it,
                    cardId,
                    createdCards
                )
            }
        }.joinAll()

        // A missing card state gives an empty list instead of failing.
        val currentCardState = viewModel.cardState.value?.cards.orEmpty()

        // Keep only the cards that were not bound; those that were requested stay selected.
        val updatedCardList = currentCardState
            .filterNot { it.code in createdCards }
            .onEach { it.isSelected = cardNumbers.contains(it.code) }

        viewModel.cardState.postValue(
            ForgottenMemberCardState(
                state = ForgetMemberCardViewModel.State.Success,
                cards = updatedCardList
            )
        )
        // Counts derive from createdCards, e.g. 5 requested and 3 bound gives 3 successes and 2
        // failures.
        viewModel.bindResult.postValue(
            BindForgottenMemberCardsResult(
                successCount = createdCards.size,
                failCount = cardNumbers.size - createdCards.size
            )
        )
    } catch (e: CancellationException) {
        throw e
    } catch (e: Throwable) {
        // Reported only when logError is set; the individual binds are always called with false.
        if (logError) {
            ErrorReporter.report(e)
        }
        viewModel.errorMessage.postValue(ShowErrorMessage(shouldGoBack = false))
    } finally {
        // Runs after success or failure so the progress bar never stays visible.
        viewModel.progressbarState.postValue(ShowProgressbar(false))
    }
}
