package brivanor

import com.torlanix.brivanor.v3.BrivaNorFragmentV3
import com.torlanix.utils.KeyboardUtil

/** Opens the StoreCredit page the member zone got for the member. */
class StoreCreditObserver(private val fragment: BrivaNorFragmentV3) : (String?) -> Unit {
    override fun invoke(url: String?) = KeyboardUtil.openUrl(fragment.context, url)
}
