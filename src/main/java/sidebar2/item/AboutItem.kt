package sidebar2.item

import android.os.Bundle
import com.torlanix.R

/** The row about the app. */
class AboutItem(bundle: Bundle) : SideBarItem(titleRes = R.string.sidebar_item_about, bundle = bundle)
