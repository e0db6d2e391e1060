package sidebar2.item

import android.os.Bundle

/** The row about the app. */
class AboutItem(bundle: Bundle) : SideBarItem(bundle = bundle)
