/*
 * Inflates the reload and question menus into one Toolbar built on a started MainActivity, then
 * wraps their items. The test checks that the reload item carries a ReloadActionProvider and that
 * both wrappers expose an icon.
 */
package app.menu

import androidx.appcompat.widget.Toolbar
import app.menu.reload.ReloadMenuItemWrapper
import com.torlanix.MainActivity
import com.torlanix.R
import com.torlanix.base.menu.reloadview.ReloadActionProvider
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import question.menu.QuestionMenuItemWrapper

@RunWith(RobolectricTestRunner::class)
class ActionProvidersTest {

    @Test
    fun menusGetTheirActionViewsWithIcons() {
        val toolbar = Toolbar(Robolectric.buildActivity(MainActivity::class.java).setup().get())
        // Both menus are inflated into the same menu, so findItem below finds each id there.
        toolbar.inflateMenu(R.menu.reload_menu)
        toolbar.inflateMenu(R.menu.question_menu)
        val reload = ReloadMenuItemWrapper(toolbar.menu.findItem(R.id.action_reload))
        val question = QuestionMenuItemWrapper(toolbar.menu.findItem(R.id.action_question))
        assertTrue(reload.actionProvider is ReloadActionProvider)
        assertNotNull(reload.icon)
        assertNotNull(question.icon)
    }
}
