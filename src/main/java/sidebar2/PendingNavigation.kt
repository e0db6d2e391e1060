/*
 * Mutable holder for a pending navigation's url, extras and request code.
 */
package sidebar2

import android.os.Bundle

class PendingNavigation {
    var url: String? = null
    var extras: Bundle? = null
    var requestCode: Int = 0
}
