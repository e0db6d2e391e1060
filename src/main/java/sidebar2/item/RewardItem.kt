package sidebar2.item

import android.os.Bundle
import com.torlanix.R

/** The reward row. */
class RewardItem(bundle: Bundle) : SideBarItem(titleRes = R.string.sidebar_item_reward, bundle = bundle)
