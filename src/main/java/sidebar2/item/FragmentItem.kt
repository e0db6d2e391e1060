package sidebar2.item

import android.os.Bundle
import com.torlanix.R

/** A row that opens the fragment named navigateName with bundle: the sidebar's one is its fan page. */
class FragmentItem(navigateName: String, bundle: Bundle) :
    SideBarItem(titleRes = R.string.sidebar_item_fanpage, navigateName = navigateName, bundle = bundle)
