/*
 * Robolectric tests of the coupon Dagger providers: shop id and application context come from the
 * app, and the session callback passes the member id to Analytics, whose events are recorded by
 * AnalyticsTracker.
 */
package coupon

import advertising.Analytics
import app.coupon.wiring.SessionCallback
import dagger.internal.DoubleCheck
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubs.AnalyticsTracker

@RunWith(RobolectricTestRunner::class)
class CouponProvidersTest {

    @Test
    fun couponGraphGetsShopIdAndAppContextFromTheApp() {
        // The string property is read back by ConfigProvider as the Int 7, and cleared in finally.
        System.setProperty("shop.id", "7")
        try {
            val module = CouponModule()
            assertEquals(7, ConfigProvider(module).get())
            assertSame(RuntimeEnvironment.getApplication(), ContextProvider(module).get())
        } finally {
            System.clearProperty("shop.id")
        }
    }

    @Test
    fun couponSessionSignsTheMemberIntoAnalytics() {
        // DoubleCheck wraps the provider so it returns one cached instance.
        val callback = DoubleCheck.provider(SessionCallbackProvider(CouponModule())).get() as SessionCallback
        callback.setMemberId("M7")

        Analytics.getInstance().trackEvent("coupon", "open")

        // The last recorded event must carry the member id set above.
        assertEquals("M7", AnalyticsTracker.events.last().userId)
    }
}
