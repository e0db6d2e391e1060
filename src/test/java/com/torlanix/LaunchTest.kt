/*
 * Checks the app's start path under Robolectric. The package's launch intent must name
 * WelcomePageActivity, which starts MainActivity and finishes itself. MainActivity, built from
 * that started intent, must then inflate its content frame.
 */
package com.torlanix

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class LaunchTest {

    @Test
    fun launcherHandsOnToMainActivity() {
        val app = RuntimeEnvironment.getApplication()
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        assertEquals(WelcomePageActivity::class.java.name, launch.component!!.className)

        val welcome = Robolectric.buildActivity(WelcomePageActivity::class.java, launch).setup().get()
        // nextStartedActivity returns and removes the earliest intent the activity started, so
        // this reads the one intent recorded during setup().
        val next = shadowOf(welcome).nextStartedActivity
        assertEquals(MainActivity::class.java.name, next.component!!.className)
        assertTrue(welcome.isFinishing)

        // Building MainActivity from the intent the welcome page actually started, not a fresh
        // one, carries over whatever data or extras it put there.
        val main = Robolectric.buildActivity(MainActivity::class.java, next).setup().get()
        assertNotNull(main.findViewById(R.id.content_frame))
    }
}
