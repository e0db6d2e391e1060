package sidebar2.item

import android.os.Bundle
import com.torlanix.R

/** The shop's store information row. */
class StoreInfoItem(bundle: Bundle) : SideBarItem(titleRes = R.string.sidebar_item_store, bundle = bundle)
