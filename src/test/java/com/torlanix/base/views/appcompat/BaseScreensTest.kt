/*
 * Checks two shared screen helpers. An ActionBarFragment placed in MainActivity's content frame
 * applies its level and title to the activity's action bar. DialogShower.show refuses a second
 * dialog under a tag already in use.
 */
package com.torlanix.base.views.appcompat

import android.os.Looper
import androidx.fragment.app.DialogFragment
import com.torlanix.MainActivity
import com.torlanix.R
import dialog.DialogShower
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import theme.ActionBarLevel

@RunWith(RobolectricTestRunner::class)
class BaseScreensTest {

    class FlatScreen : ActionBarFragment() {
        /**
         * LevelZero is the level expected to bring the bar's elevation to 0.
         */
        override fun getActionBarLevel() = ActionBarLevel.LevelZero
    }

    @Test
    fun screenSetsTheTitleAndLevelOfTheActionBar() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Raising elevation to 9 first means a reading of 0 can only come from the screen's level
        // being applied.
        main.supportActionBar!!.elevation = 9f
        val screen = FlatScreen()
        main.supportFragmentManager.beginTransaction().replace(R.id.content_frame, screen).commitNow()
        screen.setActionBarTitle(R.string.app_name)

        assertEquals(0f, main.supportActionBar!!.elevation)
        // R.string.app_name resolves to "Shop" in the test resources.
        assertEquals("Shop", main.supportActionBar!!.title)
    }

    @Test
    fun dialogShowerShowsOneDialogATag() {
        val manager = Robolectric.buildActivity(MainActivity::class.java).setup().get().supportFragmentManager
        assertTrue(DialogShower.show(DialogFragment(), manager, "wallet.verify"))
        // Idling runs the first show's pending work before the second call. show then returns
        // false for the repeated tag.
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(DialogShower.show(DialogFragment(), manager, "wallet.verify"))
    }
}
