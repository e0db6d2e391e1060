/*
 * Opens the O2O store detail fragment through Router in a fresh MainActivity, passing either an
 * int store id or a parcelable store under "o2oStore". It then waits for the screen to show the
 * store. A ShopBackend is started once per JVM and ApiServiceLocator is initialised before each
 * test. The open helper navigates and drains the looper, settle polls until a condition holds, and
 * texts gathers the visible strings the assertions compare. The last test looks for the Retry/Back
 * dialog among the dialogs shown.
 */
package com.torlanix.o2oshop

import android.os.Bundle
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import app.api.ApiServiceLocator
import backend.ShopBackend
import com.torlanix.MainActivity
import com.torlanix.R
import com.torlanix.data.model.newo2o.LocationListDataList
import com.torlanix.nineyirouter.Router
import com.torlanix.o2oshop.dotNet.O2OStoreDetailFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The O2O store detail, opened in MainActivity by its class name with a store id or a store, against the stand-in backend. */
@RunWith(RobolectricTestRunner::class)
class O2OStoreDetailTest {
    companion object {
        /**
         * The backend is lazy and lives in the companion, so it starts on first access and all
         * tests in the class share one server.
         */
        val backend: ShopBackend by lazy { ShopBackend().start() }
    }

    @Before
    fun setUp() {
        // Reading the property forces the lazy start before ApiServiceLocator is initialised.
        backend
        ApiServiceLocator.init(RuntimeEnvironment.getApplication())
        // Notification permission is granted before MainActivity is built, so its one-time request
        // does not start the system's screen.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.POST_NOTIFICATIONS)
    }

    private fun open(args: Bundle): MainActivity {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // navigate only posts the fragment transaction, and the idle that follows commits it.
        assertTrue(Router.build(O2OStoreDetailFragment::class.java.name, args).navigate(main))
        shadowOf(Looper.getMainLooper()).idle()
        return main
    }

    private fun screen(main: MainActivity): View = main.supportFragmentManager.findFragmentById(R.id.content_frame)!!.requireView()

    /**
     * The store loads off the main thread, so this alternates draining the looper with 10 ms
     * sleeps. It gives up after 1000 rounds, which is about ten seconds of sleeping, by throwing.
     */
    private fun settle(done: () -> Boolean) {
        repeat(1000) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(10)
        }
        throw AssertionError("the screen did not settle")
    }

    /**
     * This is a depth-first walk in child order. Any view that is not VISIBLE (GONE or INVISIBLE)
     * drops its whole subtree, so hidden sections add no strings.
     */
    private fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOf(view.text.toString())
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun storeIdLoadsTheStoreDetail() {
        val main = open(Bundle().apply { putInt("com.torlanix.o2oshop.shopDetail", 11) })
        // The store name is the sign that the detail has been bound.
        settle { "Taipei Main" in texts(screen(main)) }
        val shown = texts(screen(main))
        assertTrue(shown.containsAll(listOf("(02)2311-0011", "0912-345-678", "Pick-up", "Returns",
            "No. 7, Section 1, Zhongxiao West Road, Taipei", "Weekdays: 10:00-21:00", "Weekends: 11:00-22:00", "Note")))
        // For store 11, the intro section's last child is a ViewGroup expected to hold exactly 2
        // children.
        assertEquals(2, screen(main).findViewById<ViewGroup>(R.id.o2o_store_detail_intro_section)
            .let { (it as ViewGroup).getChildAt(it.childCount - 1) as ViewGroup }.childCount)
    }

    @Test
    fun aStoreDetailResumedKeepsOneCopyOfItsGallery() {
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val main = controller.get()
        assertTrue(Router.build(O2OStoreDetailFragment::class.java.name, Bundle().apply { putInt("com.torlanix.o2oshop.shopDetail", 11) }).navigate(main))
        settle { "Taipei Main" in texts(screen(main)) }
        // Pausing and resuming replays the lifecycle callbacks. The same count of 2 shows that
        // resuming did not add the gallery a second time.
        controller.pause().resume()
        // No condition marks a second add as done, so this runs a fixed 100 rounds of idle and 10
        // ms sleep.
        repeat(100) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(10) }
        assertEquals(2, screen(main).findViewById<ViewGroup>(R.id.o2o_store_detail_intro_section)
            .let { (it as ViewGroup).getChildAt(it.childCount - 1) as ViewGroup }.childCount)
    }

    @Test
    fun missingPartsAreHidden() {
        val main = open(Bundle().apply { putInt("com.torlanix.o2oshop.shopDetail", 12) })
        settle { "Taipei East" in texts(screen(main)) }
        val view = screen(main)
        // Store 12 has no phone, no note and no weekend hours, and each of these is expected to be
        // hidden rather than shown empty.
        assertEquals(View.GONE, view.findViewById<View>(R.id.o2o_store_detail_header_tel).visibility)
        assertEquals(View.GONE, view.findViewById<View>(R.id.o2o_store_detail_note_section).visibility)
        assertFalse(texts(view).any { it.startsWith("Weekends") })
    }

    @Test
    fun aGivenStoreIsShownWithoutAsking() {
        // A store passed as a Parcelable carries its own fields, and the screen is expected to
        // show them without looking up id 99.
        val store = LocationListDataList(id = 99, name = "Pop-up", address = "Market hall", normalTime = "09:00-12:00")
        val main = open(Bundle().apply { putParcelable("o2oStore", store) })
        settle { "Pop-up" in texts(screen(main)) }
        assertTrue(texts(screen(main)).containsAll(listOf("Market hall", "Weekdays: 09:00-12:00")))
    }

    @Test
    fun unknownStoreOffersRetryAndBack() {
        // Id 404 is one the backend does not know, so the screen is expected to offer Retry
        // (positive) and Back (negative).
        open(Bundle().apply { putInt("com.torlanix.o2oshop.shopDetail", 404) })
        // The shop's start-up notice may come after it: the dialog is looked for among those shown.
        val shown = { ShadowDialog.getShownDialogs().filterIsInstance<AlertDialog>().lastOrNull { it.getButton(AlertDialog.BUTTON_NEGATIVE)?.text == "Back" } }
        // The dialog may appear after the screen has loaded, so the test polls until a dialog with
        // a Back button is among those shown.
        settle { shown() != null }
        val dialog = shown()!!
        assertEquals("Retry", dialog.getButton(AlertDialog.BUTTON_POSITIVE).text.toString())
        assertEquals("Back", dialog.getButton(AlertDialog.BUTTON_NEGATIVE).text.toString())
    }
}
