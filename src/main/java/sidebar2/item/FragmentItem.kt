package sidebar2.item

import android.os.Bundle

/** A row that opens the fragment named navigateName with bundle. */
class FragmentItem(navigateName: String, bundle: Bundle) : SideBarItem(navigateName = navigateName, bundle = bundle)
