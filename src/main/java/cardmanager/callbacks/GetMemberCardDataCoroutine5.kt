/*
 * Fetches the default card code from the repository and stores it on that same repository's
 * defaultCardCode property.
 */
package cardmanager.callbacks

import com.torlanix.brivanor.v3.cardmanager.MemberCardManagerViewModel
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import reporting.ErrorReporter

/**
 * Coroutine for fetchDefaultCode.
 */
internal class GetMemberCardDataCoroutine5(
    private val logErrors: Boolean,
    private val viewModel: MemberCardManagerViewModel,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val repository = viewModel.repo
        try {
            repository.defaultCardCode = repository.fetchDefaultCode()
        } catch (t: CancellationException) {
            throw t
        } catch (t: Throwable) {
            if (logErrors) {
                ErrorReporter.report(t)
            }
        }
    }
}
