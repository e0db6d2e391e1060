/*
 * Requests a short link for the given link and posts the result to the view model's title source.
 */
package sidebar2

import com.torlanix.link.LinkCreator
import com.torlanix.link.LinkRequest

internal class CreateShortLinkCoroutine(
    private val link: String,
    private val viewModel: MultiLayerNavigationViewModel
) {
    suspend fun createShortLink() {
        val result = LinkCreator.createLink(LinkRequest(link))
        viewModel.titleSource.value = result
    }
}
