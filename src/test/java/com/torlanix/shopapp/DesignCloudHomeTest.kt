/*
 * Robolectric tests of the shop home when the system property shop.designCloudDomain names a
 * Design Cloud workspace. Each test sets the domain, builds MainActivity, puts a fresh
 * ShopMainFragmentV2 into the content frame, and polls the main looper until the workspace page
 * has drawn or the Compose view has been hidden. Assertions read the ComposeView's semantics tree:
 * nodes() flattens it, texts() lists its visible strings, and click() runs a node's OnClick
 * action. The property is cleared after every test, so the next test sets its own domain before it
 * opens the home.
 */
package com.torlanix.shopapp

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import app.api.ApiServiceLocator
import backend.ShopBackend
import com.torlanix.MainActivity
import com.torlanix.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * The shop home with the shop's Design Cloud workspace (setting shop.designCloudDomain) against the
 * stand-in backend's designcloud.json: the workspace's home page in place of the CMS home.
 */
@RunWith(RobolectricTestRunner::class)
class DesignCloudHomeTest {
    companion object {
        /**
         * Lives in the companion and is lazy, so every test in the class shares one backend,
         * started on first access.
         */
        val backend: ShopBackend by lazy { ShopBackend().start() }
    }

    private lateinit var activity: MainActivity
    private lateinit var home: ShopMainFragmentV2

    @Before
    fun setUp() {
        // Reading the property starts the backend before ApiServiceLocator is initialised.
        backend
        ApiServiceLocator.init(RuntimeEnvironment.getApplication())
    }

    @After
    fun tearDown() {
        System.clearProperty("shop.designCloudDomain")
    }

    private fun open(domain: String) {
        // Set before the activity and fragment are built, so the domain is already in place when
        // they start.
        System.setProperty("shop.designCloudDomain", domain)
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        home = ShopMainFragmentV2()
        activity.supportFragmentManager.beginTransaction().replace(R.id.content_frame, home).commitNow()
        // Waits until init info is ready and the Compose view is either hidden (workspace off or
        // absent) or showing the hot-items header (workspace page drawn); both outcomes end the
        // wait.
        settle { home.quasaTraApp.initInfo.isInitialized && (designCloud.visibility == View.GONE || "Hot this week" in texts()) }
    }

    /**
     * A getter, so each read looks the view up again under the current home's root view.
     */
    private val designCloud get() = home.rootView.findViewById<ComposeView>(R.id.compose_view_design_cloud_main_page)

    /**
     * Runs at most 150 rounds of 20 ms looper time plus 20 ms real time, about 6 s in all, and
     * returns as soon as until() is true; a timeout does not fail by itself, and the assertions
     * that follow report it.
     */
    private fun settle(until: () -> Boolean) {
        repeat(150) {
            // Advances the main looper's clock by 20 ms and runs whatever falls due.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            // Compose lays out what changed inside it when it draws.
            if (designCloud.isLaidOut) designCloud.draw(Canvas(Bitmap.createBitmap(designCloud.width, designCloud.height, Bitmap.Config.ARGB_8888)))
            // Checked after the redraw so the condition sees the freshly laid-out Compose content.
            if (until()) return
            // Real sleep gives work off the main thread, such as backend responses, time to
            // arrive.
            Thread.sleep(20)
        }
    }

    /**
     * Defaults to the unmerged semantics root of the ComposeView's first child; a missing root
     * gives an empty list. Traversal is pre-order: each node comes before its children's subtrees,
     * so texts come out in tree order.
     */
    private fun nodes(node: SemanticsNode? = (designCloud.getChildAt(0) as? ViewRootForTest)?.semanticsOwner?.unmergedRootSemanticsNode): List<SemanticsNode> =
        if (node == null) emptyList() else listOf(node) + node.children.flatMap { nodes(it) }

    /**
     * A node with several Text entries yields them joined with ", "; a node with none yields "".
     */
    private fun SemanticsNode.text() = config.getOrElse(SemanticsProperties.Text) { emptyList() }.joinToString { it.text }

    private fun texts() = nodes().map { it.text() }.filter { it.isNotEmpty() }

    /** Taps the innermost tappable node holding [text]. */
    private fun click(text: String) {
        // Candidates are clickable nodes whose own subtree holds a node with exactly this text;
        // the smallest subtree wins. minBy throws when nothing matches, and the !! assumes the
        // OnClick entry carries an action.
        nodes().filter { SemanticsActions.OnClick in it.config && text in nodes(it).map { n -> n.text() } }
            .minBy { nodes(it).size }.config[SemanticsActions.OnClick].action!!.invoke()
        // Lets the click's effects run before the caller reads the tree.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
    }

    @Test
    fun theWorkspacesHomePageTakesThePlaceOfTheCmsHome() {
        open("shop2.designcloud")
        // The CMS home layout is hidden while the workspace page shows.
        assertEquals(View.GONE, home.rootView.findViewById<View>(R.id.shop_main_layout).visibility)
        assertEquals(View.VISIBLE, designCloud.visibility)
        val texts = texts()
        // The page's name, its components (the hidden one left out), the hot items from the shop's sale
        // pages in the processor's order, and the shared footer component fetched on its own.
        assertEquals(listOf("Winter at the shop", "Winter picks"), texts.take(2))
        // The component title must appear only once, not also as a page heading.
        assertEquals(1, texts.count { it == "Winter picks" })
        // Passing the text list as the message shows everything rendered when the check fails.
        assertTrue(texts.toString(), texts.containsAll(listOf("Brand week", "1/2", "Hot this week", "Delivery times?", "See brand week")))
        // The six entries after the header are name and price pairs, in order.
        assertEquals(listOf("Wool scarf", "NT$690", "Linen shirt", "NT$890", "Canvas tote", "NT$450"),
            texts.dropWhile { it != "Hot this week" }.drop(1).take(6))
    }

    @Test
    fun aWorkspaceThatIsOffLeavesTheCmsHome() {
        // A workspace that is off leaves the Compose view hidden and the CMS view inside
        // shop_main_default.
        open("preview.designcloud")
        assertEquals(View.GONE, designCloud.visibility)
        assertEquals(View.VISIBLE, home.rootView.findViewById<View>(R.id.shop_main_layout).visibility)
        assertNotNull(home.rootView.findViewById<ViewGroup>(R.id.shop_main_default).findViewById(R.id.cms_view))
    }

    @Test
    fun withoutAWorkspaceTheInitInfoIsEmpty() {
        open("unknown.designcloud")
        // No workspace for the domain leaves initInfo initialised but with a null value.
        assertEquals(null, home.quasaTraApp.initInfo.value)
        assertEquals(View.GONE, designCloud.visibility)
    }

    @Test
    fun theDropdownOpensOnATap() {
        open("shop2.designcloud")
        // The dropdown's answer is absent from the tree until its title is tapped.
        assertFalse("Orders leave the store within two days." in texts())
        click("Delivery times?")
        assertTrue("Orders leave the store within two days." in texts())
    }

    @Test
    fun aLinkToAWorkspaceRouteOpensItsMeshPageAndOthersLeaveForTheApp() {
        open("shop2.designcloud")
        click("See brand week")
        // The route link opens the workspace's mesh page inside the same Compose view.
        settle { "Brand week: 10% off linen" in texts() }
        assertTrue(texts().toString(), texts().containsAll(listOf("Brand week", "Brand week: 10% off linen", "Back to the shop")))

        click("Back to the shop")
        settle { "Hot this week" in texts() }
        click("Wool scarf")
        // A product tap may either start an activity or replace the fragment in the content frame;
        // waiting for either covers both.
        settle { shadowOf(activity).peekNextStartedActivity() != null || activity.supportFragmentManager.findFragmentById(R.id.content_frame) !is ShopMainFragmentV2 }
        val started = shadowOf(activity).nextStartedActivity
        // Prefers the started activity's class name and falls back to the fragment now in the
        // content frame.
        val screen = started?.component?.className ?: activity.supportFragmentManager.findFragmentById(R.id.content_frame)!!.javaClass.name
        assertTrue(screen, screen.contains("ProductPage"))
    }
}
