package app.ui.handlers

import android.app.Dialog
import android.os.Looper
import android.widget.TextView
import app.api.ApiServiceLocator
import backend.ShopBackend
import brivanor.PhotoState
import com.torlanix.MainActivity
import com.torlanix.R
import com.torlanix.brivanor.v3.BrivaNorFragmentV3
import items.MemberZoneHeaderItem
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

/** The member zone's photo popup (ViewClickListener kind 1) against the stand-in backend's member photo. */
@RunWith(RobolectricTestRunner::class)
class MemberPhotoPopupTest {
    private lateinit var main: MainActivity

    @Before
    fun setUp() {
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

    private fun open(): BrivaNorFragmentV3 {
        val fragment = BrivaNorFragmentV3()
        main.supportFragmentManager.beginTransaction().replace(R.id.content_frame, fragment).commitNow()
        idleUntil { fragment.adapter.items.isNotEmpty() }
        return fragment
    }

    private fun BrivaNorFragmentV3.photoUrl() = viewModel.state.value?.mVipMemberDataRoot?.datum?.vipMemberInfo?.photoUrl.orEmpty()

    /** Taps the member's header, as the list does, and gives the popup it opens. */
    private fun BrivaNorFragmentV3.tapPhoto(): Dialog {
        adapter.actionListener!!.onItemClick(adapter.items.filterIsInstance<MemberZoneHeaderItem>().single())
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
        assertFalse(popup.isShowing)
        assertEquals(PhotoState.PickGallery, zone.viewModel.photoState.value)
    }

    @Test
    fun deleteRemovesTheMembersPhoto() {
        val zone = open()
        zone.viewModel.uploadPhoto("https://img.example/members/M1001.jpg")
        idleUntil { zone.photoUrl().isNotEmpty() }
        val popup = zone.tapPhoto()
        popup.findViewById<TextView>(R.id.delete).performClick()
        idleUntil { zone.photoUrl().isEmpty() }
        assertFalse(popup.isShowing)
        assertTrue(zone.photoUrl().isEmpty())
    }
}
