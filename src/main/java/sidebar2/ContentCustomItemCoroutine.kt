/*
 * Loads the subcategory list for one custom sidebar layer and publishes it, together with the
 * layer id, on the view model's content LiveData. Any failure other than cancellation is
 * swallowed, and it is reported only when logErrors is set.
 */
package sidebar2

import reporting.ErrorReporter
import sidebar3.SidebarStatusStore
import hi.SidebarContent
import sidebarmodel.SidebarContentLayer
import kotlinx.coroutines.CancellationException

class ContentCustomItemCoroutine(
    private val logErrors: Boolean,
    private val viewModel: MultiLayerContentViewModel,
    private val item: SidebarContent
) {
    suspend fun run() {
        try {
            val liveData = viewModel.contentLiveData
            // The cast throws if the item is not a CustomLayer. The Throwable branch below then
            // catches it, so nothing is published.
            val layerId = (item as SidebarContent.CustomLayer).layerId
            // Cached list first, then the repository, then an empty list
            val customSubcats = with(viewModel) {
                // The cache is keyed by the layer id's string form, so a layer id of 7 looks up
                // "7".
                SidebarStatusStore.cache[layerId.toString()]
                    ?: repo.fetchCategoryCustomList(layerId)
                    ?: emptyList()
            }
            liveData.value = SidebarContentLayer(layerId, customSubcats)
        } catch (t: CancellationException) {
            throw t
        } catch (t: Throwable) {
            if (logErrors) {
                ErrorReporter.report(t)
            }
        }
    }
}
