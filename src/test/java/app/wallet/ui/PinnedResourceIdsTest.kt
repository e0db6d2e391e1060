package app.wallet.ui

import android.view.LayoutInflater
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class PinnedResourceIdsTest {

    // The wallet reaches its resources only through the numbers in its holders, so those numbers
    // must name the same resources in the app's resource table.
    @Test
    fun walletHolderNumbersReachTheirResources() {
        val app = RuntimeEnvironment.getApplication()
        val root = LayoutInflater.from(app).inflate(LayoutRes.dialog_confirm, null, false)
        assertEquals("OK", root.findViewById<TextView>(IdRes2.dialog_positive_btn).text.toString())
        assertEquals("Wrong passcode (2/5)", app.getString(BannerState.passcode_enter_error, 2, 5))
        assertEquals("black_100", app.resources.getResourceEntryName(ColorRes.black_100))
    }
}
