package sidebar2

import shortlink.LinkCreator
import shortlink.LinkRequest

internal class CreateShortLinkCoroutine(
    private val link: String,
    private val viewModel: MultiLayerNavigationViewModel
) {
    /**
     * Exceptions from LinkCreator are not caught here and reach the caller.
     */
    suspend fun createShortLink() {
        val result = LinkCreator.create(LinkRequest(link))
        viewModel.titleSource.value = result
    }
}
