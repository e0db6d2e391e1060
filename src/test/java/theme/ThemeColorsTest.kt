/*
 * Checks with Robolectric that MainActivity takes its theme colours from system properties: the
 * action bar title should take shop.themeSubColor, and an alert dialog's positive button should
 * take shop.themeMainColor. A value that cannot be parsed as a colour should give the app's
 * default_sub_theme_color resource instead. Each test sets its property before it builds and sets
 * up the activity.
 */
package theme

import android.content.DialogInterface
import android.graphics.Color
import android.widget.TextView
import app.dialogs.showAlertDialog
import com.torlanix.MainActivity
import com.torlanix.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import ui2.ActionBarHelper

@RunWith(RobolectricTestRunner::class)
class ThemeColorsTest {

    @After
    fun clearTheme() {
        // Clears both properties after every test, even when the test set only one, so no colour
        // carries over to the next test's activity.
        listOf("themeMainColor", "themeSubColor").forEach { System.clearProperty("shop.$it") }
    }

    @Test
    fun screenTitleTakesTheShopsSubColour() {
        System.setProperty("shop.themeSubColor", "#112233")
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        ActionBarHelper.setTitleView(main, "Coupons")
        // The title is expected to be a TextView set as the action bar's custom view; if it is
        // not, the cast fails the test.
        assertEquals(Color.parseColor("#112233"), (main.supportActionBar!!.customView as TextView).currentTextColor)
    }

    @Test
    fun dialogButtonsTakeTheShopsMainColour() {
        System.setProperty("shop.themeMainColor", "#AA0000")
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val dialog = showAlertDialog(main, "Title", onPositiveClickListener = DialogInterface.OnClickListener { _, _ -> })
        assertEquals(Color.parseColor("#AA0000"), dialog.getButton(DialogInterface.BUTTON_POSITIVE).currentTextColor)
    }

    @Test
    fun aColourTheThemeCannotReadGivesTheAppsOwn() {
        // This is not a colour string, so parsing it cannot succeed.
        System.setProperty("shop.themeSubColor", "not-a-colour")
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        ActionBarHelper.setTitleView(main, "Coupons")
        // The expected colour comes from the app's resources, so the test holds even if that
        // default colour changes.
        assertEquals(main.getColor(R.color.default_sub_theme_color), (main.supportActionBar!!.customView as TextView).currentTextColor)
    }
}
