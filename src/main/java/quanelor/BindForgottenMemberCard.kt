package quanelor

import com.torlanix.brivanor.v3.cardmanager.quanelor.ForgetMemberCardViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import reporting.ErrorReporter

/** Binds card [cardNumber]; a bound card joins [createdCards]. A failure only leaves it out. */
internal suspend fun bindForgottenMemberCard(
    logError: Boolean,
    viewModel: ForgetMemberCardViewModel,
    cardNumber: String,
    cardId: Int?,
    createdCards: MutableList<String>,
) {
    try {
        if (withContext(Dispatchers.IO) { viewModel.repository.bindCard(cardNumber) }) {
            synchronized(createdCards) { createdCards.add(cardNumber) }
        }
    } catch (t: Throwable) {
        if (logError) ErrorReporter.report(t)
    }
}
