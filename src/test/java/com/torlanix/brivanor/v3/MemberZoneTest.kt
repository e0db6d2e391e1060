/*
 * Robolectric tests for the member zone fragment BrivaNorFragmentV3, run against ShopBackend
 * inside MainActivity. open() puts a new fragment in content_frame and waits until its adapter has
 * items. The helpers then read items by type, or create and bind a row's view holder by hand and
 * click it. The checks work on adapter items and bound views rather than on the laid-out list.
 * Some tests change system properties or SharedPreferences before opening, and they clear the
 * properties in finally blocks so later tests in the same JVM do not see them. The tests cover the
 * list content, the offline saved copy, menu navigation, dashboard tiles, the LINE binding flows
 * and the photo popup.
 */
package com.torlanix.brivanor.v3

import android.app.Dialog
import android.content.Context
import android.net.ConnectivityManager
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.api.ApiServiceLocator
import backend.ShopBackend
import brivanor.PhotoState
import com.torlanix.MainActivity
import com.torlanix.R
import com.torlanix.brivanor.linebind.LineBindingEntryDialogFragment
import com.torlanix.brivanor.linebind.LineBindingPrivacyDialog
import com.torlanix.brivanor.linebind.LineBindingResultPopup
import com.torlanix.brivanor.membersetting.BrivaNorSettingFragment
import com.torlanix.web.WebViewWithControlsFragment
import items.MemberZoneEntranceItem
import items.MemberZoneFooterItem
import items.MemberZoneHeaderItem
import items.MemberZonePromotionItem
import items.MemberZoneShippingItem
import items.MemberZoneSettingsItem
import com.garravio.sdk.wallet.WalletActivity
import com.torlanix.data.model.brivanor.VIPMemberDisplaySettingsData
import menu.MemberZoneMenuItem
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
import org.robolectric.shadows.ShadowDialog
import status.NetworkErrorState

/** The member zone home against the stand-in backend: its list, its saved copy, its menu, the photo popup and the LINE binding. */
@RunWith(RobolectricTestRunner::class)
class MemberZoneTest {
    private lateinit var main: MainActivity

    @Before
    fun setUp() {
        // Each test starts its own backend before ApiServiceLocator and the activity.
        ShopBackend().start()
        ApiServiceLocator.init(RuntimeEnvironment.getApplication())
        main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    }

    private fun idleUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Each call builds a new fragment that replaces the one before. The wait ends once
     * adapter.items is non-empty, or after idleUntil's 10 s.
     */
    private fun open(): BrivaNorFragmentV3 {
        val fragment = BrivaNorFragmentV3()
        main.supportFragmentManager.beginTransaction().replace(R.id.content_frame, fragment).commitNow()
        idleUntil { fragment.adapter.items.isNotEmpty() }
        return fragment
    }

    /**
     * single() throws when there are zero or several items of T, so each use also checks that
     * exactly one such row exists.
     */
    private inline fun <reified T> BrivaNorFragmentV3.item(): T = adapter.items.filterIsInstance<T>().single()

    private fun BrivaNorFragmentV3.menuKinds() = adapter.items.filterIsInstance<MemberZoneMenuItem>().map { it.kind }

    /** Binds the row of the first menu item of [kind] as the list does, and taps it. */
    private fun BrivaNorFragmentV3.clickMenu(kind: MemberZoneMenuItem.Kind) {
        val list = requireView().findViewById<RecyclerView>(R.id.brivanor_recyclerview)
        // A row of kind must exist, because indexOfFirst gives -1 otherwise.
        val position = adapter.items.indexOfFirst { it is MemberZoneMenuItem && it.kind == kind }
        // The holder is created and bound outside the RecyclerView's own layout, so the click
        // works whichever rows are on screen.
        val holder = adapter.createViewHolder(list, adapter.getItemViewType(position))
        adapter.bindViewHolder(holder, position)
        holder.itemView.performClick()
        // Idling runs the navigation the click posts.
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun memberZoneListIsBuiltFromTheSignedInMembersData() {
        val zone = open()
        assertEquals("Lin Mei-Hua", zone.item<MemberZoneHeaderItem>().datum.vipMemberInfo!!.name)
        val shipping = zone.item<MemberZoneShippingItem>()
        // The order is waiting to ship 2, shipped 1 and arrived 5.
        assertEquals(listOf(2, 1, 5), listOf(shipping.waitingToShippingCount, shipping.shippingFinishCount, shipping.shippingArrivedCount))
        // Of the Gold level's promotions only the running one shows; the ended one doesn't count as more.
        val promotion = zone.item<MemberZonePromotionItem>()
        assertEquals(71, promotion.promotionId)
        assertFalse(promotion.hasMore)
        // Which menu kinds appear follows the signed-in member's data from the backend.
        val kinds = zone.menuKinds()
        assertTrue(MemberZoneMenuItem.Kind.OpenCard in kinds)
        assertFalse(MemberZoneMenuItem.Kind.Birthday in kinds)
        assertTrue(MemberZoneMenuItem.Kind.RegularOrder in kinds)
        // Only the enabled custom link of the menu group becomes a row.
        assertEquals(listOf("Size guide"), zone.adapter.items.filterIsInstance<MemberZoneMenuItem>().mapNotNull { it.link?.title })
        // At least one entrance row must mention 500 in its description.
        assertTrue(zone.adapter.items.filterIsInstance<MemberZoneEntranceItem>().any { it.description.contains("500") })
        // MemberZoneFooterItem is an object, so equality checks that it is the very last item.
        assertEquals(MemberZoneFooterItem, zone.adapter.items.last())
    }

    @Test
    fun offlineTheListComesFromTheSavedCopyOrTheErrorShows() {
        // The first open runs online and leaves data in the saved copy used below.
        open()
        val connectivity = main.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // From here on there is no active network, so the next open must read the saved copy.
        shadowOf(connectivity).setActiveNetworkInfo(null)
        val offline = open()
        assertEquals("Lin Mei-Hua", offline.item<MemberZoneHeaderItem>().datum.vipMemberInfo!!.name)
        assertEquals(71, offline.item<MemberZonePromotionItem>().promotionId)

        // Clearing this SharedPreferences file removes the saved copy. The fragment is then
        // committed by hand, because open() would wait up to 10 s for items that never come.
        main.getSharedPreferences("com.torlanix.brivanor.v2.memberzonedatasaver", 0).edit().clear().commit()
        val empty = BrivaNorFragmentV3()
        main.supportFragmentManager.beginTransaction().replace(R.id.content_frame, empty).commitNow()
        shadowOf(Looper.getMainLooper()).idle()
        // The expected page state is NetworkErrorState(true) with an empty list.
        assertEquals(NetworkErrorState(true), empty.viewModel.pageState.value)
        assertTrue(empty.adapter.items.isEmpty())
    }

    @Test
    fun menuRowOpensItsScreen() {
        // The member info row needs a member module.
        System.setProperty("shop.modules", "MemberModule")
        // The property is cleared in finally, so it does not outlive this test.
        try {
            val zone = open()
            zone.clickMenu(MemberZoneMenuItem.Kind.MemberInfo)
            assertTrue(main.supportFragmentManager.findFragmentById(R.id.content_frame) is BrivaNorSettingFragment)
        } finally {
            System.clearProperty("shop.modules")
        }
    }

    @Test
    fun dashboardShowsTheTilesItsSettingsAllowAndTheWalletTileOpensTheWallet() {
        val zone = open()
        val list = zone.requireView().findViewById<RecyclerView>(R.id.brivanor_recyclerview)
        // The dashboard row's holder is created once. tiles() rebinds it on each call, so changes
        // to the settings object show up in the grid titles it returns.
        val position = zone.adapter.items.indexOfFirst { it is MemberZoneSettingsItem }
        val holder = zone.adapter.createViewHolder(list, zone.adapter.getItemViewType(position))
        fun tiles(): List<String> {
            zone.adapter.bindViewHolder(holder, position)
            val grid = holder.itemView.findViewById<ViewGroup>(R.id.dashboard_grid)
            return (0 until grid.childCount).map { grid.getChildAt(it).findViewById<TextView>(R.id.dashboard_item_title).text.toString() }
        }
        // The property is cleared in finally, together with the test's other work.
        System.setProperty("shop.walletTitle", "Wallet")
        try {
            // The shop's settings: member cards first, e-vouchers, the wallet and the trades record on.
            assertEquals(listOf("Member cards", "My coupons", "E-vouchers", "History", "Messages", "Favorites", "Wallet", "Orders"), tiles())
            // This settings object comes from the view model's current state and is changed in
            // place. The test relies on the next bind reading these same fields.
            val settings = zone.viewModel.state.value!!.mVIPMemberDisplaySettings.Data
            settings.isEnableMembershipCard = false
            settings.IsEnableEVoucher = false
            settings.walletSettingData = null
            settings.isShowOuterTradesHistory = false
            // The four fixed tiles stay.
            assertEquals(listOf("My coupons", "History", "Messages", "Favorites"), tiles())
            // The trades record is still off, so the re-enabled wallet tile should sit last in the
            // grid. The click on the grid's last child relies on this.
            settings.walletSettingData = VIPMemberDisplaySettingsData.WalletSettingData().apply { IsEnabled = true }
            // The grid is the same view across binds, so it can be fetched before tiles() rebinds
            // it.
            val grid = holder.itemView.findViewById<ViewGroup>(R.id.dashboard_grid)
            tiles()
            // The member code must be stored before the click, because the expected multipass
            // extra mp-M1001 contains it.
            prefs.AppPreferences(main).sharedPreferences.edit().putString("com.login.member.member.code", "M1001").commit()
            grid.getChildAt(grid.childCount - 1).performClick()
            // MainActivity's membership card observer opens the member's wallet once the shop gave its multipass token.
            var wallet: android.content.Intent? = null
            // nextStartedActivity removes each intent it returns. The loop skips intents without a
            // component and keeps polling until an explicit one is captured in wallet.
            idleUntil { shadowOf(main).nextStartedActivity?.takeIf { it.component != null }?.also { wallet = it } != null }
            assertEquals(WalletActivity::class.java.name, wallet!!.component!!.className)
            assertEquals("mp-M1001", wallet!!.getStringExtra("walletMultiPass"))
        } finally {
            System.clearProperty("shop.walletTitle")
        }
    }

    @Test
    fun lineBannerLeadsThroughTheTermsToTheBindingResult() {
        // Marks the coupon dialog as already shown. The last LINE test, which leaves this flag
        // unset, sees the entry dialog offered on opening.
        main.getSharedPreferences("com.torlanix.brivanor.preferences", 0).edit()
            .putBoolean("com.login.have.done.line.binding.coupon.dialog", true).commit()
        val zone = open()
        // Exactly one entrance row must carry the LINE icon.
        val banner = zone.adapter.items.filterIsInstance<MemberZoneEntranceItem>().single { it.icon == main.getString(R.string.icon_line) }
        assertEquals("100 coupon", banner.title)
        // onClick is invoked directly rather than through a bound view.
        banner.onClick!!()
        shadowOf(Looper.getMainLooper()).idle()
        val terms = main.supportFragmentManager.findFragmentByTag("lineBindingPrivacyDialog") as LineBindingPrivacyDialog
        // Waits for the terms text, which arrives after the dialog opens.
        idleUntil { terms.requireView().findViewById<TextView>(R.id.line_privacy_content).text.isNotEmpty() }
        assertEquals("We share your member code with LINE to send you coupons.",
            terms.requireView().findViewById<TextView>(R.id.line_privacy_content).text.toString().trim())
        // The next step waits for the terms to be ticked.
        assertFalse(terms.positiveBtn.isClickable)
        terms.checkBox.performClick()
        assertTrue(terms.positiveBtn.isClickable)
        terms.positiveBtn.performClick()
        idleUntil { main.supportFragmentManager.findFragmentByTag("lineBindingResultPopup") != null }
        val popup = main.supportFragmentManager.findFragmentByTag("lineBindingResultPopup") as LineBindingResultPopup
        assertEquals(main.getString(R.string.line_binding_success_title), popup.requireView().findViewById<TextView>(R.id.line_result_title).text)
        // Bound now: after the reload the banner is gone.
        popup.onConfirmBtnClick!!()
        // After the confirm, waits for the reloaded state to mark LINE as bound.
        idleUntil { zone.viewModel.state.value?.mIsLineBound == true }
        assertTrue(zone.adapter.items.filterIsInstance<MemberZoneEntranceItem>().none { it.icon == main.getString(R.string.icon_line) })
    }

    @Test
    fun theLineCouponDialogIsOfferedOnceThenTheBanner() {
        open()
        // Without the coupon-dialog flag, the first open offers the entry dialog.
        val entry = main.supportFragmentManager.findFragmentByTag("lineBindingEntryDialog") as LineBindingEntryDialogFragment
        entry.requireView().findViewById<View>(R.id.line_entry_positive).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        (main.supportFragmentManager.findFragmentByTag("lineBindingPrivacyDialog") as LineBindingPrivacyDialog).dismissNow()
        // A second open no longer shows the entry dialog, and the banner takes its place.
        val again = open()
        assertEquals(null, main.supportFragmentManager.findFragmentByTag("lineBindingEntryDialog"))
        assertTrue(again.adapter.items.filterIsInstance<MemberZoneEntranceItem>().any { it.icon == main.getString(R.string.icon_line) })
    }

    @Test
    fun aLineAccountOfAnotherMemberIsRefused() {
        // Sets the LINE user id for this test only, and the finally block clears it.
        System.setProperty("line.userId", "U-line-other")
        try {
            val zone = open()
            // lineLogin() is called directly. The result popup must show the fail title with its
            // negative button visible.
            zone.viewModel.lineLogin()
            idleUntil { main.supportFragmentManager.findFragmentByTag("lineBindingResultPopup") != null }
            val popup = main.supportFragmentManager.findFragmentByTag("lineBindingResultPopup") as LineBindingResultPopup
            assertEquals(main.getString(R.string.line_binding_fail_title), popup.requireView().findViewById<TextView>(R.id.line_result_title).text)
            assertNotNull(popup.requireView().findViewById<View>(R.id.line_result_negative).takeIf { it.visibility == View.VISIBLE })
        } finally {
            System.clearProperty("line.userId")
        }
    }

    /**
     * Empty string when the state or any link in the chain is null.
     */
    private fun BrivaNorFragmentV3.photoUrl() = viewModel.state.value?.mVipMemberDataRoot?.datum?.vipMemberInfo?.photoUrl.orEmpty()

    /** The photo popup (ViewClickListener kind 1): taps the member's header, as the list does, and gives the popup it opens. */
    private fun BrivaNorFragmentV3.tapPhoto(): Dialog {
        // Assumes actionListener is set and that the tap shows the popup at once, so the newest
        // dialog is that popup.
        adapter.actionListener!!.onItemClick(item<MemberZoneHeaderItem>())
        return ShadowDialog.getLatestDialog()
    }

    @Test
    fun theGalleryEntryClosesThePopupAndOpensTheGalleryAndDeleteWaitsForAPhoto() {
        val zone = open()
        val popup = zone.tapPhoto()
        val delete = popup.findViewById<TextView>(R.id.delete)
        // The member has no photo: delete is greyed out and does nothing.
        assertFalse(delete.hasOnClickListeners())
        assertEquals(main.getColor(R.color.cms_color_black_20), delete.currentTextColor)
        popup.findViewById<TextView>(R.id.gallery).performClick()
        // The gallery entry closes the popup and sets photoState to PickGallery.
        assertFalse(popup.isShowing)
        assertEquals(PhotoState.PickGallery, zone.viewModel.photoState.value)
    }

    @Test
    fun deleteRemovesTheMembersPhoto() {
        val zone = open()
        // The upload sets a photo URL first, so delete has something to remove.
        zone.viewModel.uploadPhoto("https://img.example/members/M1001.jpg")
        idleUntil { zone.photoUrl().isNotEmpty() }
        val popup = zone.tapPhoto()
        popup.findViewById<TextView>(R.id.delete).performClick()
        // Waits until the URL is gone, then checks that the popup closed.
        idleUntil { zone.photoUrl().isEmpty() }
        assertFalse(popup.isShowing)
        assertTrue(zone.photoUrl().isEmpty())
    }
}
