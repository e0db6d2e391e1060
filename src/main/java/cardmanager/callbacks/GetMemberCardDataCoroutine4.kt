/*
 * Loads member card data from the view model's repository into a shared Ref, so the code that
 * launched the coroutine can read the result once it finishes.
 */
package cardmanager.callbacks

import com.torlanix.brivanor.v3.cardmanager.MemberCardData
import com.torlanix.brivanor.v3.cardmanager.MemberCardManagerViewModel
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import reporting.ErrorReporter

/**
 * Coroutine for loadMemberCardData.
 */
internal class GetMemberCardDataCoroutine4(
    private val logErrors: Boolean,
    private val resultRef: Ref.ObjectRef<MemberCardData?>,
    private val viewModel: MemberCardManagerViewModel,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        try {
            resultRef.element = viewModel.repo.loadMemberCardData()
        } catch (t: CancellationException) {
            throw t
        } catch (t: Throwable) {
            if (logErrors) {
                ErrorReporter.report(t)
            }
        }
    }
}
