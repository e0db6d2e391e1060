package app.shop

import androidx.fragment.app.FragmentActivity
import com.torlanix.utils.KeyboardUtil
import com.torlanix.utils.UrlUtils
import jd.DeepLinkHelper
import loading.LoadingDialog
import x3.RouterHolder

/** Opens [url] the way the CMS links open: the router's target, else a deep link or the browser. */
class ShopActionHandler {
    var showLoading = true
    var url: String? = null

    fun handle(activity: FragmentActivity) {
        val link = url
        if (link.isNullOrEmpty()) return
        // The loading dialog stays up while the link resolves and opens.
        val loading = if (showLoading) LoadingDialog(activity).also { it.show() } else null
        RouterHolder.getRouter()?.resolve(link)?.handle(activity) ?: run {
            if (UrlUtils.isInternalUrl(link)) DeepLinkHelper.open(activity, link) else KeyboardUtil.openUrl(activity, link, false)
        }
        loading?.close()
    }
}
