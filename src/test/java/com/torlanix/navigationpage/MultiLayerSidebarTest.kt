/*
 * Runs NavigationPageActivity with the multi-layer sidebar switched on through a System property.
 * It reads the Compose sidebar through its semantics tree and the layer and content view models
 * through ViewModelProvider. start builds the activity and waits for the first layer to draw.
 * click either finds a row's node directly or first scrolls the first layer's lazy list to the
 * row's index. The backend and SidebarStatusStore outlive a single test, so setUp resets the store
 * and tearDown clears the properties and the backend's referee flag. Other tests cover member
 * barcode alerts, sharing, and the wallet launch with its saved publishable key.
 */
package com.torlanix.navigationpage

import android.content.Intent
import android.location.LocationManager
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.lifecycle.ViewModelProvider
import app.api.ApiServiceLocator
import app.main.ui.PreferenceStore
import backend.ShopBackend
import brivanor.MemberZoneDataSaver
import com.garravio.sdk.wallet.WalletActivity
import com.torlanix.MainActivity
import com.torlanix.R
import com.torlanix.data.model.brivanor.VipMemberDataRoot
import com.torlanix.navigationpage.multilayer.MultiLayerNavigationFragment
import com.torlanix.settings.referee.LocationRefereeListFragment
import org.junit.After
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
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowAlertDialog
import prefs.AppPreferences
import java.time.Duration
import sidebar.ShareType
import sidebar.SidebarItem
import sidebar2.MultiLayerContentViewModel
import sidebar2.MultiLayerNavigationViewModel
import hi.SidebarContent
import com.torlanix.navigationpage.multilayer.WalletCardCallback
import sidebar3.SidebarStatusStore
import wallet.WalletView

/** The multi-layer sidebar (MultiLayerNavigationFragment in NavigationPageActivity) against the stand-in backend. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w480dp-h1600dp")
class MultiLayerSidebarTest {
    companion object {
        /**
         * Lazy, so every test in the class shares one started server.
         */
        val backend: ShopBackend by lazy { ShopBackend().start() }
    }

    private lateinit var activity: NavigationPageActivity
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        backend
        System.setProperty("shop.newSidebar", "true")
        ApiServiceLocator.init(app)
        // The store keeps sidebar state across tests in the same process, so each test starts from
        // a reset store.
        SidebarStatusStore.reset()
    }

    @After
    fun tearDown() {
        listOf("shop.newSidebar", "shop.memberCard", "shop.sidebarTitle").forEach(System::clearProperty)
        backend.shop["androidRemoteConfig"].asJsonObject.addProperty("isSidebarRefereeEnabled", false)
    }

    private fun start() {
        activity = Robolectric.buildActivity(NavigationPageActivity::class.java).setup().get()
        // Waits for a category title to be drawn, which shows the first layer has loaded and been
        // composed.
        settle { "Tea" in texts() }
    }

    /** Runs the main looper, its frames (Compose draws on them) included, until [until] holds. */
    private fun settle(until: () -> Boolean) {
        repeat(1000) {
            // Advancing the clock by 20 ms lets Compose frames run. After 1000 passes it returns
            // without failing.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            if (until()) return
            Thread.sleep(10)
        }
    }

    /**
     * Looked up on each access, so it follows the newly built activity after start is called
     * again.
     */
    private val fragment get() = activity.supportFragmentManager.findFragmentById(R.id.navigation_page_content) as MultiLayerNavigationFragment

    /**
     * Rows that are not NormalItem map to null rather than being dropped, so each index matches
     * the list position used for scrolling. For example, in [null, "Events"] the Events row
     * scrolls to index 1.
     */
    private fun layerTitles() = ViewModelProvider(fragment)[MultiLayerNavigationViewModel::class.java].firstLayerLiveData.value?.items
        .orEmpty().map { (it as? SidebarItem.NormalItem)?.sidebarTitle }

    /**
     * Unlike layerTitles, this drops the nulls, so its indices count only titled rows.
     */
    private fun firstLayer() = layerTitles().filterNotNull()

    /**
     * Flattens the unmerged semantics tree of the sidebar's ComposeView, each node listed before
     * its children.
     */
    private fun nodes(node: SemanticsNode = (activity.findViewById<ComposeView>(R.id.sidebar_compose_view).getChildAt(0) as ViewRootForTest)
        .semanticsOwner.unmergedRootSemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { nodes(it) }

    /**
     * A node with several Text values joins them with ", ", so the click below only matches nodes
     * whose whole text equals the title.
     */
    private fun SemanticsNode.text() = config.getOrElse(SemanticsProperties.Text) { emptyList() }.joinToString { it.text }

    private fun texts() = nodes().map { it.text() }.filter { it.isNotEmpty() }

    private fun click(text: String) {
        // A row may be present in the view model's items but not yet composed, so either source
        // counts as loaded.
        settle { text in texts() || text in layerTitles() }
        // A first-layer row below the list's shown part (it keeps its last scroll position) is scrolled to first.
        if (text !in texts() && text in layerTitles()) {
            // The index comes from layerTitles, whose nulls keep it aligned with the lazy list
            // positions.
            nodes().first { SemanticsActions.ScrollToIndex in it.config }.config[SemanticsActions.ScrollToIndex].action!!
                .invoke(layerTitles().indexOf(text))
            settle { text in texts() }
        }
        nodes().first { it.text() == text }.config[SemanticsActions.OnClick].action!!.invoke()
        // Lets the click's handlers and the next frames run before the caller checks the result.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
    }

    private fun alert() = ShadowAlertDialog.getLatestAlertDialog()?.let { shadowOf(it) }

    private fun signIn(code: String) =
        AppPreferences(app).sharedPreferences.edit().putString("com.login.member.member.code", code).commit()

    @Test
    fun layersShowTheQuerysSectionsAndACategorysBrandsAndSubCategoriesUnfold() {
        start()
        // The rows listed here are the titled NormalItem rows in order, not every row in the
        // layer.
        assertEquals(listOf("Events", "Tea", "Teaware", "Snacks", "Good to know", "Share the app", "QR code", "About us", "Settings"), firstLayer())
        // The first content row is selected at start: the activities show in the second layer.
        settle { "Teapot workshop" in texts() }
        assertTrue(texts().containsAll(listOf("Spring tasting", "Teapot workshop")))

        click("Tea")
        settle { "Mountain Leaf" in texts() }
        val content = ViewModelProvider(fragment)[MultiLayerContentViewModel::class.java]
        // Clicking a category loads its brands into the content view model.
        assertEquals(listOf("Mountain Leaf", "River Stone"), content.contentLiveData.value!!.items.map { it.title })

        // A sub-category with its own unfolds, and folds again.
        val green = (content.sections.value as SidebarContent.CustomLayer).children.first()
        // The callback toggles a section: the first call selects that single id, and the second
        // call on the same section empties the set.
        WalletCardCallback(content)(green)
        assertEquals(setOf(111), content.selectedSection.value)
        WalletCardCallback(content)(green)
        assertEquals(emptySet<Int>(), content.selectedSection.value)

        // A brand opens its page in the app's web screen.
        click("Mountain Leaf")
        // A brand's page opens as a new MainActivity carrying the page address in the url extra.
        val web = shadowOf(activity).nextStartedActivity
        assertEquals(MainActivity::class.java.name, web.component!!.className)
        assertEquals("https://example.shop/brand/1", web.getStringExtra("url"))
    }

    @Test
    fun aRecreatedSidebarViewKeepsOneTitleOrWalletView() {
        fun recreated(): ViewGroup {
            start()
            val sidebar = fragment
            // Detaching and then attaching the fragment destroys and recreates its view while
            // keeping the fragment instance.
            activity.supportFragmentManager.beginTransaction().detach(sidebar).commitNow()
            activity.supportFragmentManager.beginTransaction().attach(sidebar).commitNow()
            settle { "Tea" in texts() }
            return activity.findViewById(R.id.activity_main_toolbar)
        }
        val bar = recreated()
        // Counts the toolbar children that contain the subtitle layout. Recreating the view must
        // not leave a second one.
        assertEquals(1, (0 until bar.childCount).count { bar.getChildAt(it).findViewById<View>(R.id.subtitle_text) != null })
        // Without the title layout the wallet view stands in the bar instead.
        System.setProperty("shop.sidebarTitle", "false")
        val walletBar = recreated()
        assertEquals(1, (0 until walletBar.childCount).count { walletBar.getChildAt(it) is WalletView })
    }

    @Test
    fun refereeRowShowsTheDevicesReferee() {
        backend.shop["androidRemoteConfig"].asJsonObject.addProperty("isSidebarRefereeEnabled", true)
        AppPreferences(app).sharedPreferences.edit().putString("com.torlanix.app.guid", "guid-referred").commit()
        start()
        // With the flag on, Referee is the sixth titled row, just after Good to know and ahead of
        // Share the app.
        assertEquals("Referee", firstLayer()[5])
        click("Referee")
        settle { alert()?.message?.startsWith("Bound") == true }
        assertEquals("Bound to referee at Taipei Main: Chen Yi-Ting", alert()!!.message.toString())
    }

    @Test
    fun refereeRowOpensTheLocationListWithoutAReferee() {
        backend.shop["androidRemoteConfig"].asJsonObject.addProperty("isSidebarRefereeEnabled", true)
        // The backend has no referee for this guid, so the row routes to the location list instead
        // of an alert.
        AppPreferences(app).sharedPreferences.edit().putString("com.torlanix.app.guid", "guid-new").commit()
        start()
        click("Referee")
        settle { shadowOf(activity).peekNextStartedActivity() != null }
        val route = shadowOf(activity).nextStartedActivity
        // The route's intent is built into a MainActivity, which shows the location list in its
        // content frame.
        val main = Robolectric.buildActivity(MainActivity::class.java, route).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val list = main.supportFragmentManager.findFragmentById(R.id.content_frame) as LocationRefereeListFragment
        // Location is off: its locate button asks to turn it on first.
        shadowOf(app.getSystemService(LocationManager::class.java)).setProviderEnabled(LocationManager.GPS_PROVIDER, false)
        (list.view as ViewGroup).getChildAt(1).performClick()
        assertEquals(app.getString(R.string.gps_service_alert_title), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).title.toString())
    }

    @Test
    fun shareRowsShareTheAppsShortLinkOrShowItsQrCode() {
        start()
        click("Share the app")
        settle { shadowOf(activity).peekNextStartedActivity() != null }
        val chooser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val link = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!.getStringExtra(Intent.EXTRA_TEXT)
        // The shared text must be a short link on the local backend host, with a port and a
        // numeric path.
        assertTrue(link!!.matches(Regex("https://127\\.0\\.0\\.1:\\d+/s/\\d+")))

        click("QR code")
        assertEquals("QR code", alert()!!.title.toString())
    }

    @Test
    fun memberBarcodeNeedsASignedInMemberAndTheCarrierBarcodeACarrierCode() {
        // The member card property puts the Member barcode row first in the layer.
        System.setProperty("shop.memberCard", "true")
        signIn("")
        start()
        assertEquals("Member barcode", firstLayer()[0])
        click("Member barcode")
        assertEquals("Please log in and fill in your member data.", alert()!!.message.toString())

        signIn("M1001")
        click("Member barcode")
        assertEquals("Member barcode", alert()!!.title.toString())
        // The barcode alert's second child holds the member code as text.
        assertEquals("M1001", alert()!!.view.let { it as android.view.ViewGroup }.getChildAt(1).let { (it as TextView).text.toString() })

        // The carrier barcode: the member zone's saved carrier code; signed out, an alert.
        MemberZoneDataSaver(app).save("vipmemberdataroot", VipMemberDataRoot::class.java, VipMemberDataRoot().apply {
            datum.vipMemberInfo = VipMemberDataRoot.VipMemberInfo().apply { carrierCode = "/ABC1234" }
        })
        // Called directly rather than through a sidebar row, with the fragment as context.
        MultiLayerNavigationFragment.handleShareAction(fragment, ShareType.EInvoiceBarCode)
        assertEquals("E-invoice carrier", alert()!!.title.toString())
        signIn("")
        MultiLayerNavigationFragment.handleShareAction(fragment, ShareType.EInvoiceBarCode)
        assertEquals("Log in to manage back-in-stock alerts", alert()!!.message.toString())
    }

    @Test
    fun walletEntryOpensTheMembersWalletThroughItsContract() {
        signIn("M1001")
        start()
        val frequentlyUsed = activity.findViewById<android.view.ViewGroup>(R.id.sidebar_frequently_used_item)
        settle { frequentlyUsed.childCount > 0 }
        val rows = (0 until frequentlyUsed.childCount).map { frequentlyUsed.getChildAt(it) as TextView }
        // The first child is the section heading, so the wallet entry is the last row.
        assertEquals(listOf("Frequently used", "My orders", "Coupons", "Stores", "My wallet"), rows.map { it.text.toString() })

        rows.last().performClick()
        var wallet: android.content.Intent? = null
        // nextStartedActivity removes the intent it returns, so the intent is kept in wallet when
        // found.
        settle { shadowOf(activity).nextStartedActivity?.also { wallet = it } != null }
        assertEquals(WalletActivity::class.java.name, wallet!!.component!!.className)
        assertEquals("Manage", wallet!!.getStringExtra("walletLanding"))
        // The shop hands the signed-in member's multipass token, and the shop's publishable key is where the wallet reads it.
        assertEquals("mp-M1001", wallet!!.getStringExtra("walletMultiPass"))
        // Written out in full to pick storage.PreferenceStore rather than the imported
        // PreferenceStore with the same simple name.
        assertEquals("pk_shop2_wallet", storage.PreferenceStore(activity).storage.sharedPreferences.getString("pubableKey", null))
    }
}
