package brivanor

import com.torlanix.brivanor.v3.BrivaNorFragmentV3
import com.torlanix.utils.KeyboardUtil

/** A link in the LINE binding terms: opens it in the web screen. */
class PrivacyLinkClick(private val fragment: BrivaNorFragmentV3) : (String) -> Unit {
    override fun invoke(url: String) = KeyboardUtil.openUrl(fragment.context, url)
}
