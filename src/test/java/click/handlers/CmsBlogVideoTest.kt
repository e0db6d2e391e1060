/*
 * Opens the CMS page "tea-videos" in MainActivity through Router, waits for its first row and
 * clicks that row's image. The first test checks the analytics event AnalyticsTracker recorded and
 * the data URIs of the activities started. The second test sets the system property shop.flag and
 * expects neither an event nor a start. The backend is started lazily once and shared by both
 * tests.
 */
package click.handlers

import android.os.Looper
import android.widget.ImageView
import app.api.ApiServiceLocator
import backend.ShopBackend
import com.torlanix.MainActivity
import com.torlanix.R
import com.torlanix.cms.CustomPageFragment
import com.torlanix.nineyirouter.Router
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.AnalyticsTracker

/** A CMS page's video blog (cms.json page tea-videos): its picture plays the video through CompositeClickListener. */
@RunWith(RobolectricTestRunner::class)
class CmsBlogVideoTest {
    companion object {
        val backend: ShopBackend by lazy { ShopBackend().start() }
    }

    private lateinit var main: MainActivity

    @Before
    fun setUp() {
        backend
        ApiServiceLocator.init(RuntimeEnvironment.getApplication())
        main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    }

    private fun blogImage(): ImageView {
        // One looper idle commits the navigation, so the content frame holds the
        // CustomPageFragment.
        Router.build("com.torlanix.cms.CustomPageFragment?pageId=tea-videos").navigate(main)
        val page = main.supportFragmentManager.let {
            shadowOf(Looper.getMainLooper()).idle()
            it.findFragmentById(R.id.content_frame) as CustomPageFragment
        }
        val list = page.mCmsView.recyclerView
        // Up to 150 rounds; it sleeps only while row 0 is missing but keeps idling, and the !!
        // below fails the test if the row never appears.
        repeat(150) {
            if (list.findViewHolderForAdapterPosition(0) == null) Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
        return list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById(R.id.cms_module_image)
    }

    /** The links the screen opened (the start's permission request left out). */
    private fun opened() = generateSequence { shadowOf(main).nextStartedActivity }.mapNotNull { it.data?.toString() }.toList()

    @Test
    fun aVideoBlogsPictureTracksTheVideoAndPlaysIt() {
        blogImage().performClick()
        // Only the newest event is checked, so events logged earlier during startup do not matter.
        val event = AnalyticsTracker.events.last()
        assertEquals(main.getString(R.string.fa_cms_blog001_video), event.name)
        assertEquals(listOf("vnd.youtube:oolong0brew"), opened())
    }

    @Test
    fun inBlurModeTheVideoStaysShut() {
        // Set only for this test and cleared in finally so later tests in the JVM are unaffected.
        System.setProperty("shop.flag", "true")
        try {
            // Counts events before the click; an unchanged count means the click tracked nothing.
            val events = AnalyticsTracker.events.size
            blogImage().performClick()
            assertEquals(events, AnalyticsTracker.events.size)
            assertEquals(emptyList<String>(), opened())
        } finally {
            System.clearProperty("shop.flag")
        }
    }
}
