/*
 * Shares a custom page when the CMS view asks for it. It reads the page url, turns any HTML in it
 * into plain text, shows the progress bar and hands the title and url to shareCustomPage in the
 * fragment's lifecycle scope.
 */
package app.cms

import android.view.View
import androidx.lifecycle.lifecycleScope
import html.HtmlParser
import app.listener.CmsViewListener
import pagelink.ShareContent
import com.torlanix.cms.CustomPageFragment
import kotlinx.coroutines.launch

class CustomPageShareCallback(
    val fragment: CustomPageFragment,
) : CmsViewListener {
    override fun share() {
        // Without a page url it returns before the progress bar is shown, so no spinner is left
        // showing.
        var shareUrl = fragment.pageUrl ?: return
        fragment.binding.progressBar.visibility = View.VISIBLE
        val parser = HtmlParser()
        try {
            // If parsing throws, the raw url is kept and sharing still goes ahead.
            shareUrl = parser.htmlToSpanned(shareUrl).toString()
        } catch (e: Exception) {
            // keep the unparsed url
        }

        val shareData = ShareContent.Data().apply {
            title = fragment.title
            url = shareUrl
        }
        // The progress bar shown above is hidden by shareCustomPage in its finally block.
        fragment.lifecycleScope.launch {
            shareCustomPage(true, shareData, fragment)
        }
    }
}
