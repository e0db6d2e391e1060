/*
 * Loads the sidebar's frequently used page into the view model and, when reportErrors is set,
 * reports failures to ErrorReporter.
 */
package sidebar3

import com.torlanix.data.model.customui.type.CustomUIPageType
import com.torlanix.data.model.customui.type.CustomUIScreenType
import reporting.ErrorReporter
import kotlin.coroutines.cancellation.CancellationException

class GetPageDataCoroutine(private val reportErrors: Boolean, private val viewModel: FrequentlyUsedViewModel) {
    suspend fun getPageData() {
        try {
            // Setting value on LiveData needs the main thread; on failure, pageData keeps its
            // previous value.
            viewModel.pageData.value = viewModel.useCase.getCustomUIPage(
                CustomUIScreenType.SideBar,
                CustomUIPageType.FrequentlyUsed
            )
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            if (reportErrors) {
                ErrorReporter.report(e)
            }
        }
    }
}
