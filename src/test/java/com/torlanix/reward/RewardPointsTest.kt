/*
 * Runs the reward points screens for the member written to AppPreferences, inside MainActivity, by
 * putting fragments straight into content_frame. The first test follows the clicks from the
 * activity list to the point ladder tab, the gift list and a gift's barcode. The second binds the
 * ladder directly with hand-made data. setUp sends Robolectric logs to stdout, starts the shared
 * backend, initialises ApiServiceLocator and commits the member code and card id before
 * MainActivity is built.
 */
package com.torlanix.reward

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.api.ApiServiceLocator
import backend.ShopBackend
import com.torlanix.MainActivity
import com.torlanix.R
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import prefs.AppPreferences

/** The reward point activities of the signed-in member, against the stand-in backend. */
@RunWith(RobolectricTestRunner::class)
class RewardPointsTest {
    companion object {
        val backend: ShopBackend by lazy { ShopBackend().start() }
    }

    private lateinit var main: MainActivity

    @Before
    fun setUp() {
        // Robolectric's log output goes to stdout, so the app's log lines appear in the test
        // output.
        ShadowLog.stream = System.out
        backend
        val app = RuntimeEnvironment.getApplication()
        ApiServiceLocator.init(app)
        AppPreferences(app).sharedPreferences.edit().putString("com.login.member.member.code", "M1001")
            .putLong("com.login.member.member.cardid", 1001).commit()
        main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    }

    /**
     * Unlike the helpers in the other tests, this one returns quietly after 200 rounds (about two
     * seconds of sleeps), and the caller's assertions then fail. With the default condition it
     * always runs all 200 rounds.
     */
    private fun settle(until: () -> Boolean = { false }) {
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            if (until()) return
            Thread.sleep(10)
        }
    }

    private fun screen(): Fragment = main.supportFragmentManager.findFragmentById(R.id.content_frame)!!

    /**
     * This reads only the rows the list has attached, and it casts each child to TextView, so any
     * other row type fails the cast.
     */
    private fun texts(list: RecyclerView) = (0 until list.childCount).map { (list.getChildAt(it) as TextView).text.toString() }

    @Test
    fun activityListOpensTheMembersPointLadder() {
        // commitNow makes the fragment's view available at once, without draining the looper.
        main.supportFragmentManager.beginTransaction().replace(R.id.content_frame, RewardPointListFragment()).commitNow()
        val list = screen().requireView().findViewById<RecyclerView>(R.id.reward_recyclerview)
        settle { list.childCount > 0 }
        // The single row's text spans several lines, and its first line is the activity's name.
        assertEquals("Spring gifts", texts(list).single().lines().first())

        list.getChildAt(0).performClick()
        settle { screen() is RewardPointTabFragment }
        val tab = screen() as RewardPointTabFragment
        val ladder = tab.requireView().findViewById<RecyclerView>(R.id.mypoint_recyclerview)
        settle { ladder.childCount > 0 }
        val items = (ladder.adapter as ui.GiftAdapter).items
        // The date row, one cell a point up to the cap of 50, then the member's points.
        assertEquals(52, items.size)
        assertEquals("Exchange", tab.requireView().findViewById<TextView>(R.id.bottom_text).text)

        // The bottom bar opens the gifts to choose from; a gift opens its barcode.
        tab.requireView().findViewById<View>(R.id.reward_bottom_button_layout).performClick()
        settle { screen() is RewardPointGiftListFragment }
        val gifts = screen().requireView().findViewById<RecyclerView>(R.id.reward_recyclerview)
        settle { gifts.childCount > 0 }
        assertEquals(listOf("Tote bag · 10 points", "Tea set · 30 points", "Umbrella · 30 points"), texts(gifts))
        gifts.getChildAt(1).performClick()
        settle { screen() is RewardPointGiftDetailFragment }
        // The gift detail is expected to show the tea set's barcode code somewhere in its view
        // tree.
        assertEquals(true, texts(screen().requireView()).contains("RP7-TEA"))
    }

    /**
     * Unlike the RecyclerView overload, this walks any view tree and does not skip hidden views.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is android.view.ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun ladderReachesTheFirstGiftAndMarksTheMembersPoints() {
        val tab = RewardPointTabFragment()
        main.supportFragmentManager.beginTransaction().replace(R.id.content_frame, tab).commitNow()
        // The tab's child fragment manager is expected to hold exactly one fragment, the ladder.
        val ladder = tab.childFragmentManager.fragments.single() as com.torlanix.reward.mypoint.RewardMyPointFragment
        // This builds a gift costing p points, with the same p in two positions and names made
        // from p, such as "G10" and "B10".
        val gift = { p: Int -> com.torlanix.data.model.reward.RewardPointGiftList(p, "G$p", null, p, "B$p", null) }
        // The member has 7 points, and the gifts cost 10 and 20.
        ladder.bindRewardInfo(
            com.torlanix.data.model.reward.MemberRewardPointDatum(7),
            com.torlanix.data.model.reward.RewardPointDetailDatum(id = 3, rewardPointGiftLists = listOf(gift(10), gift(20))),
        )
        val cells = ladder.adapter.items.filterIsInstance<model.GiftItem>()
        // The ladder has one cell a point from 1 up to the dearest gift, 20.
        assertEquals((1..20).toList(), cells.map { it.point })
        // Only points up to the member's 7 are achievable.
        assertEquals((1..7).toList(), cells.filter { it.isAchievable }.map { it.point })
        // Only the cells at a gift's point have a gift and a click listener.
        assertEquals(listOf(10, 20), cells.filter { it.hasGift && it.clickListener != null }.map { it.point })
        // Three points short of the first gift: the bar says so and can't be pressed.
        assertEquals("3 more points needed", ladder.binding!!.titleText.text)
        // With too few points, the bottom bar is not clickable.
        assertEquals(false, ladder.binding!!.emptyLayout.isClickable)
    }
}
