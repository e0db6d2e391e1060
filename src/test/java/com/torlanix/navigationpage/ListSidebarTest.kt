/*
 * Drives NavigationPageFragment inside MainActivity's content frame against ShopBackend, with the
 * shop's modules and app name set as System properties before MainActivity is built. Row titles
 * come from the fragment's sideBarMenu. Clicks go through the RecyclerView's bound view holders,
 * so rows are scrolled into place first. The backend instance is shared by all tests in the class,
 * so tearDown resets the referee flag that some tests switch on in the served shop data.
 */
package com.torlanix.navigationpage

import android.os.Looper
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.api.ApiServiceLocator
import backend.ShopBackend
import com.torlanix.MainActivity
import com.torlanix.R
import com.torlanix.settings.SettingsFragment
import infomodule.AlbumListFragment
import infomodule.VideoListFragment
import android.widget.LinearLayout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import prefs.AppPreferences
import sidebar2.item.SideBarItem

/** The list sidebar (NavigationPageFragment and SidebarViewModel) against the stand-in backend. */
@RunWith(RobolectricTestRunner::class)
class ListSidebarTest {
    companion object {
        /**
         * Lazy, so all tests in the class share one started server.
         */
        val backend: ShopBackend by lazy { ShopBackend().start() }
    }

    private lateinit var main: MainActivity

    @Before
    fun setUp() {
        backend
        // Set before ApiServiceLocator.init and before MainActivity is built, so both see these
        // modules and this app name.
        System.setProperty("shop.modules", "Article,FacebookPage:4321")
        System.setProperty("shop.appName", "Tea House")
        ApiServiceLocator.init(RuntimeEnvironment.getApplication())
        main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    }

    @After
    fun tearDown() {
        System.clearProperty("shop.modules")
        System.clearProperty("shop.appName")
        // The backend keeps serving this same JSON to later tests, so the flag is put back off.
        backend.shop["androidRemoteConfig"].asJsonObject.addProperty("isSidebarRefereeEnabled", false)
    }

    /**
     * Polls up to 1000 passes, then returns without failing, so an unmet condition shows up in the
     * next assertion.
     */
    private fun settle(until: () -> Boolean) {
        repeat(1000) {
            shadowOf(Looper.getMainLooper()).idle()
            if (until()) return
            Thread.sleep(10)
        }
    }

    private fun screen(): Fragment = main.supportFragmentManager.findFragmentById(R.id.content_frame)!!

    private fun open(): NavigationPageFragment {
        // commitNow applies the replacement at once, so screen() below returns the new page.
        main.supportFragmentManager.beginTransaction().replace(R.id.content_frame, NavigationPageFragment()).commitNow()
        return screen() as NavigationPageFragment
    }

    private fun titles(page: NavigationPageFragment): List<String> = page.sideBarMenu.items.map(::title)

    /**
     * Uses the text title if set, otherwise the string resource when titleRes is not zero,
     * otherwise an empty string. That is why two entries in the expected list are empty.
     */
    private fun title(item: SideBarItem) = item.sideBarTitle ?: item.titleRes.takeIf { it != 0 }?.let(main::getString).orEmpty()

    private fun click(page: NavigationPageFragment, title: String) {
        val list = page.binding.recyclerView
        // indexOf takes the first row with that title.
        val position = titles(page).indexOf(title)
        // The RecyclerView only binds holders near the visible part, so the row is scrolled to and
        // its holder awaited before clicking.
        list.scrollToPosition(position)
        settle { list.findViewHolderForAdapterPosition(position) != null }
        list.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun sidebarListsTheShopsSectionsAndEachRowOpensItsScreen() {
        val page = open()
        // The screen shows the loaded sections when the load completes, on the main thread.
        settle { page.viewModel.refreshCompleted.value != null }
        assertEquals(
            listOf("", "This month", "Events", "Recommended", "Articles", "Fan page", "", "Tea", "Teaware", "Snacks",
                "Good to know", "Brewing guide", "Delivery", "About", "About the app", "QR code", "About us", "Settings"),
            titles(page),
        )
        // The promotion on Teaware badges it.
        assertEquals("Sale", page.sideBarMenu.items.single { title(it) == "Teaware" }.badge)

        click(page, "Tea")
        // Clicking a category unfolds its sub-categories right after it. The four titles starting
        // at Tea are Tea, its two children, and then the next top-level row.
        assertEquals(listOf("Tea", "Green tea", "Black tea", "Teaware"), titles(page).let { it.subList(it.indexOf("Tea"), it.indexOf("Tea") + 4) })
        // The activity menu unfolds into its activities.
        click(page, "Events")
        assertTrue(titles(page).containsAll(listOf("Spring tasting", "Teapot workshop")))

        click(page, "Settings")
        settle { screen() is SettingsFragment }
    }

    @Test
    fun refereeRowShowsTheDevicesRefereeAndAFetchedSidebarIsNotAskedAgain() {
        backend.shop["androidRemoteConfig"].asJsonObject.addProperty("isSidebarRefereeEnabled", true)
        // The device's guid is what the backend looks up to find the referee.
        AppPreferences(main).sharedPreferences.edit().putString("com.torlanix.app.guid", "guid-referred").commit()
        val page = open()
        settle { "Tea House" in titles(page) && "Tea" in titles(page) }
        // With the flag on, the app name row sits just before Settings.
        assertEquals(listOf("Tea House", "Settings"), titles(page).takeLast(2))

        click(page, "Tea House")
        val message = { ShadowAlertDialog.getLatestAlertDialog()?.let { shadowOf(it).message?.toString() } }
        // Waits until a non-null message appears that is not the welcome text.
        settle { message() != "Welcome to our shop!" && message() != null }
        assertEquals("Bound to referee at Taipei Main: Chen Yi-Ting", message())

        // Every section was delivered once; loading again asks only for the referee toggle, so no
        // category comes twice.
        backend.shop["androidRemoteConfig"].asJsonObject.addProperty("isSidebarRefereeEnabled", false)
        // The flag is now off, so this reload must remove the app name row without adding a second
        // copy of any section.
        page.viewModel.loadSidebarData()
        settle { "Tea House" !in titles(page) }
        assertEquals(1, titles(page).count { it == "Tea" })
    }

    @Test
    fun albumVideoAndQrCodeRowsOpenTheirScreens() {
        // Replaces setUp's modules before any page in this test is opened.
        System.setProperty("shop.modules", "Album,Video")
        // Reads the shown screen's texts only when its root is a LinearLayout. Each child is cast
        // to TextView, and any other root gives an empty list.
        val shown = { (screen().view as? LinearLayout)?.let { v -> (0 until v.childCount).map { (v.getChildAt(it) as TextView).text.toString() } }.orEmpty() }
        // Rows are clicked once the sections loaded, which puts the activities above them.
        val loaded = { page: NavigationPageFragment -> page.also { settle { it.viewModel.refreshCompleted.value != null } } }
        // Each click replaces content_frame with the opened screen, so every row is clicked on a
        // newly opened page.
        click(loaded(open()), "Albums")
        settle { screen() is AlbumListFragment && shown().isNotEmpty() }
        assertEquals(listOf("New arrivals", "Store opening", "Autumn look", "Behind the scenes", "Customer photos"), shown())

        click(loaded(open()), "Videos")
        settle { screen() is VideoListFragment && shown().isNotEmpty() }
        assertEquals(listOf("Brewing oolong at home", "Our tea farm in spring", "Cold brew in five minutes"), shown())

        click(loaded(open()), "QR code")
        assertEquals("QR code", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).title.toString())
    }
}
