package sidebar2.item

import android.os.Bundle

/** The shop's store information row. */
class StoreInfoItem(bundle: Bundle) : SideBarItem(bundle = bundle)
