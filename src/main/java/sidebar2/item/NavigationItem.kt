package sidebar2.item

import android.os.Bundle

/** A row that opens the screen named navigateName with bundle. */
class NavigationItem : SideBarItem {
    constructor(titleRes: Int, navigateName: String, bundle: Bundle) : super(titleRes = titleRes, navigateName = navigateName, bundle = bundle)

    constructor(title: String, navigateName: String, bundle: Bundle) : super(sideBarTitle = title, navigateName = navigateName, bundle = bundle)
}
