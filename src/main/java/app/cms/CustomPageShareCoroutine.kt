/*
 * Creates a share link for a custom page, opens the share sheet and logs a share analytics event.
 * Cancellation is passed through, other errors are reported, and loading is always hidden at the
 * end.
 */
package app.cms

import advertising.Analytics
import reporting.ErrorReporter
import com.torlanix.link.LinkCreator
import com.torlanix.link.LinkRequest
import common.CommonStrings
import pagelink.ShareBuilder
import pagelink.ShareContent
import com.torlanix.cms.CustomPageFragment
import kotlinx.coroutines.CancellationException

internal suspend fun shareCustomPage(
    isShowToast: Boolean,
    data: ShareContent.Data,
    fragment: CustomPageFragment,
) {
    try {
        val shareLinkFromNExplorer = LinkCreator.createLink(LinkRequest(data.createLink()))
        val builder = ShareBuilder.Params()
        builder.url = data.url
        builder.link = shareLinkFromNExplorer
        builder.build().share(fragment.activity)

        Analytics.getInstance().sendShareEvent(
            fragment.getString(CommonStrings.fa_share_button),
            fragment.title,
            fragment.pageId,
            fragment.getString(CommonStrings.fa_custom_page),
            fragment.title,
            shareLinkFromNExplorer,
        )
    } catch (e: CancellationException) {
        // Rethrowing cancellation keeps the coroutine cancellable; without it, the Throwable
        // branch below would swallow it.
        throw e
    } catch (e: Throwable) {
        // Other failures are reported only when isShowToast is true; otherwise they are dropped
        // silently.
        if (isShowToast) {
            ErrorReporter.report(e)
        }
    } finally {
        // Runs after success, failure and cancellation alike, so the spinner started by the share
        // callback never stays visible.
        fragment.hideLoading()
    }
}
