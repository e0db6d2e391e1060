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
        ShadowLog.stream = System.out
        backend
        val app = RuntimeEnvironment.getApplication()
        ApiServiceLocator.init(app)
        AppPreferences(app).sharedPreferences.edit().putString("com.login.member.member.code", "M1001")
            .putLong("com.login.member.member.cardid", 1001).commit()
        main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    }

    private fun settle(until: () -> Boolean = { false }) {
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            if (until()) return
            Thread.sleep(10)
        }
    }

    private fun screen(): Fragment = main.supportFragmentManager.findFragmentById(R.id.content_frame)!!

    private fun texts(list: RecyclerView) = (0 until list.childCount).map { (list.getChildAt(it) as TextView).text.toString() }

    @Test
    fun activityListOpensTheMembersPointLadder() {
        main.supportFragmentManager.beginTransaction().replace(R.id.content_frame, RewardPointListFragment()).commitNow()
        val list = screen().requireView().findViewById<RecyclerView>(R.id.reward_recyclerview)
        settle { list.childCount > 0 }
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
    }
}
