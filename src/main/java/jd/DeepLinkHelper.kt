package jd

import androidx.fragment.app.FragmentActivity
import com.torlanix.utils.KeyboardUtil

/** Opens a link of the shop's own web site that no screen of the app takes, in the app's web screen. */
object DeepLinkHelper {
    @JvmStatic
    fun open(activity: FragmentActivity, url: String) = KeyboardUtil.openUrl(activity, url, false)
}
