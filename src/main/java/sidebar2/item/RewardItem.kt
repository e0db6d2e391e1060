package sidebar2.item

import android.os.Bundle

/** The reward row. */
class RewardItem(bundle: Bundle) : SideBarItem(bundle = bundle)
