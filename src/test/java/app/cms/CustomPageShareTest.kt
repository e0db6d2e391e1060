/*
 * Opens a custom CMS page in a Robolectric MainActivity through the router and waits for its title
 * to load. It then presses the share menu item and checks two things: the chooser wraps an intent
 * whose text is the backend's first short link, and the progress bar is gone. Waiting mixes real
 * sleeps with main-looper idling, since the backend work needs real time to pass as well as posted
 * tasks to run.
 */
package app.cms

import android.content.Intent
import android.os.Looper
import android.view.View
import app.api.ApiServiceLocator
import backend.ShopBackend
import com.torlanix.MainActivity
import com.torlanix.R
import com.torlanix.cms.CustomPageFragment
import com.torlanix.nineyirouter.Router
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Sharing a custom CMS page from its menu, against the stand-in backend's short links. */
@RunWith(RobolectricTestRunner::class)
class CustomPageShareTest {
    companion object {
        val backend: ShopBackend by lazy { ShopBackend().start() }
    }

    @Test
    fun theShareMenuSharesThePageByItsShortLink() {
        // Reading the lazy companion property starts the backend, once for the class, before the
        // API locator is initialized.
        backend
        ApiServiceLocator.init(RuntimeEnvironment.getApplication())
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        Router.build("com.torlanix.cms.CustomPageFragment?pageId=summer-tea").navigate(main)
        shadowOf(Looper.getMainLooper()).idle()
        val page = main.supportFragmentManager.findFragmentById(R.id.content_frame) as CustomPageFragment
        // Waits up to 100 rounds of 20 ms, about two seconds, for the title to load. The loop
        // keeps idling after the title arrives and raises no failure if it never does.
        repeat(100) { if (page.mCmsView.title.isEmpty()) Thread.sleep(20); shadowOf(Looper.getMainLooper()).idle() }

        assertTrue(shadowOf(main).clickMenuItem(R.id.custom_page_share))
        var chooser: Intent? = null
        repeat(200) {
            if (chooser == null) Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20))
            chooser = chooser ?: shadowOf(main).nextStartedActivity
        }
        val shared = chooser!!.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals("https://${backend.host}/s/1", shared.getStringExtra(Intent.EXTRA_TEXT))
        assertEquals(View.GONE, page.binding.progressBar.visibility)
    }
}
