package com.torlanix.utils

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.inputmethod.InputMethodManager
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import com.torlanix.data.model.reward.RewardPointGiftList
import com.torlanix.reward.RewardPointGiftDetailFragment
import com.torlanix.reward.RewardPointGiftListFragment
import app.routing.fragment.FragmentArgsBuilder
import app.util.LinkOpener
import com.torlanix.nineyirouter.RouteMeta
import com.torlanix.nineyirouter.Router
import message.MessageType
import com.torlanix.web.WebViewWithControlsFragment

/** Hides the soft keyboard, and opens links: web pages in the app's web screen, others in the app that handles them. */
object KeyboardUtil {

    /** Hides the soft keyboard of [activity]'s focused view; [clearFocus] also takes the focus from that view. */
    @JvmStatic
    @JvmOverloads
    fun hideKeyboard(activity: Activity?, clearFocus: Boolean = false) {
        val view = activity?.currentFocus ?: return
        val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(view.windowToken, 0)
        if (clearFocus) view.clearFocus()
    }

    /**
     * Opens [url]: an http(s) page in the app's web screen, or with [external] or any other link in
     * the app that handles it (the browser). A null context or an empty link opens nothing.
     */
    @JvmStatic
    @JvmOverloads
    fun openUrl(context: Context?, url: String?, external: Boolean = false) {
        if (context == null || url.isNullOrEmpty()) return
        if (external || !(url.startsWith("http://") || url.startsWith("https://"))) {
            LinkOpener.open(context, url)
        } else {
            Router.build(WebViewWithControlsFragment::class.java.name, bundleOf("url" to url)).navigate(context)
        }
    }

    /** The route to the fragment screen [screen] with [args]. */
    @JvmStatic
    fun createFragmentRoute(screen: Class<out Fragment>, args: Bundle): RouteMeta = Router.build(screen.name, args)

    /** The member's browse history. */
    @JvmStatic
    fun browseHistoryRoute(): RouteMeta = Router.build("com.torlanix.base.router.args.BrowseHistoryFragment")

    /** The member's favourites. */
    @JvmStatic
    fun favoriteRoute(): RouteMeta = Router.build("com.torlanix.base.router.args.TraceSalePageListFragment")

    /** The member's notify messages of [type]. */
    @JvmStatic
    fun notifyMessageRoute(type: MessageType): RouteMeta = Router.build("com.torlanix.base.router.args.NotifyMessageFragment?type=${type.name}")

    /** Opens the detail of a reward activity's gift: its name, picture and barcode. */
    fun openGiftDetail(
        activity: Activity?, id: Int, name: String?, imageUrl: String?, barCode: String?, barCodeTypeDef: String?, activityId: Int,
    ) {
        val args = bundleOf(
            "reward.point.gift.id" to id, "reward.point.gift.name" to name, "reward.point.gift.image" to imageUrl,
            "reward.point.gift.barcode" to barCode, "reward.point.gift.barcode.type" to barCodeTypeDef, "reward.point.activity.id" to activityId,
        )
        Router.build(RewardPointGiftDetailFragment::class.java.name, args).withInfo { fragment { launchMode = FragmentArgsBuilder.LaunchMode.AddStack } }
            .navigate(activity)
    }
    /** Opens the [gifts] of reward activity [activityId] under [title], those within [memberPoint] open to choose. */
    fun showGiftChoice(activity: Activity?, memberPoint: Int, gifts: List<RewardPointGiftList>, title: String, activityId: Int) {
        val args = bundleOf(
            "reward.point.gift.list.title" to title, "reward.point.gift.list.data" to ArrayList(gifts),
            "reward.point.gift.list.mypoint" to memberPoint, "reward.point.activity.id" to activityId,
        )
        Router.build(RewardPointGiftListFragment::class.java.name, args).withInfo { fragment { launchMode = FragmentArgsBuilder.LaunchMode.AddStack } }
            .navigate(activity)
    }

    /** A staff member's board page [link], in the app's web screen under the member's [name]. */
    @JvmStatic
    fun staffBoardRoute(name: String, link: String?): RouteMeta =
        Router.build(WebViewWithControlsFragment::class.java.name, bundleOf("url" to link, "title" to name))

    /** Shares [text] through the system's share sheet, [title] above it. */
    @JvmStatic
    fun shareText(activity: Activity, text: String, title: String?) {
        val send = android.content.Intent(android.content.Intent.ACTION_SEND).setType("text/plain").putExtra(android.content.Intent.EXTRA_TEXT, text)
        activity.startActivity(android.content.Intent.createChooser(send, title))
    }
}
