/*
 * Robolectric tests that start ShopBackend, launch MainActivity and drive BrivaNorSettingFragment
 * through its view model, its views and FragmentEventListener. setUp must keep its order so every
 * test begins with member data loaded: backend, ApiServiceLocator, activity, dismissing the
 * start-up alert, committing the fragment, then waiting until the view model's state leaves
 * Loading. idleUntil lets replies from other threads reach the main looper. The tests then read
 * dialogs, field text and view model values to check the birthday warning, a refused update, the
 * loading guard, the options toggle and the binding screen.
 */
package com.torlanix.brivanor.membersetting

import android.content.DialogInterface
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import app.api.ApiServiceLocator
import backend.ShopBackend
import brivanor.common.ViewState
import brivanor.present.PresentState
import brivanor.setting.FragmentEventListener
import com.torlanix.MainActivity
import com.torlanix.R
import com.torlanix.base.views.dialog.ErrorDialogFragment
import com.torlanix.brivanor.memberbinding.MemberBindingFragment
import com.torlanix.data.model.brivanor.VipMemberPostData
import com.torlanix.event.BrivaNorSettingDatePicker
import com.torlanix.views.OptionsCheckGroup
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
import org.robolectric.shadows.ShadowDialog

/** The member settings against the stand-in backend: the birthday picker's confirm, the VIP registration update, the switches and the member binding. */
@RunWith(RobolectricTestRunner::class)
class BrivaNorSettingTest {
    private lateinit var main: MainActivity
    private lateinit var settings: BrivaNorSettingFragment

    @Before
    fun setUp() {
        // The backend runs before ApiServiceLocator and the activity are set up, so the activity's
        // first requests have a server to answer them.
        ShopBackend().start()
        ApiServiceLocator.init(RuntimeEnvironment.getApplication())
        main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // The shop's start-up notice comes first.
        idleUntil { ShadowAlertDialog.getLatestAlertDialog() != null }
        // Dismissed so the start-up alert is not left showing while later steps look up the newest
        // dialog.
        ShadowAlertDialog.getLatestAlertDialog().dismiss()
        settings = BrivaNorSettingFragment()
        // commitNow attaches the fragment and builds its view at once, so requireView() in the
        // tests does not fail.
        main.supportFragmentManager.beginTransaction().replace(R.id.content_frame, settings).commitNow()
        idleUntil { settings.viewModel.state.type != ViewState.Loading }
    }

    /**
     * Each pass checks done, idles the main looper and then sleeps 20 ms so work on other threads
     * can finish. After 10 s it gives up without failing, and the following assertion reports the
     * problem. The last idle runs tasks posted in the pass where done turned true. If done holds
     * at once, only that final idle runs.
     */
    private fun idleUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Throws if the newest dialog is not an androidx AlertDialog.
     */
    private fun latestDialog() = ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog

    /**
     * The first test expects year 1991, month 2 and day 3 to appear in the field as 1991/02/03.
     */
    private fun picked(field: EditText) = BrivaNorSettingDatePicker().apply {
        editText = field
        isBirthday = true
        year = 1991
        month = 2
        day = 3
    }

    @Test
    fun aRequiredBirthdayIsAppliedOnlyAfterTheWarningAndSavedThenThePresentShows() {
        val field = settings.requireView().findViewById<EditText>(R.id.member_setting_birthday)
        FragmentEventListener(settings).onDateSelected(picked(field))
        val warning = latestDialog()
        assertEquals(main.getString(R.string.brivanor_setting_registration_birthday_warning_text),
            warning.findViewById<TextView>(android.R.id.message)!!.text.toString())
        // The field is still empty while the warning is open, so the date is applied only on the
        // positive button.
        assertEquals("", field.text.toString())
        warning.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Idling runs the work the click posts before the field is read.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("1991/02/03", field.text.toString())
        // Saved: the member's welcome gift can be taken.
        idleUntil { settings.viewModel.presentState.value != null }
        assertEquals(PresentState.Enabled, settings.viewModel.presentState.value)
    }

    @Test
    fun aRefusedUpdateResetsTheRegistrationStateWithItsDialog() {
        val options = com.torlanix.views.OptionsCheckGroup(main, listOf("a", "b", "c", "d", "e")).state
        settings.viewModel.updateVipMemberRegistration(VipMemberPostData().apply { Birthday = "1991/02/03" }, 1, options, false)
        // Waits for the first save to finish, so the second call meets a birthday that is already
        // stored.
        idleUntil { settings.viewModel.loading.value == false }
        // The birthday is set now and can't change: the backend refuses.
        settings.viewModel.updateVipMemberRegistration(VipMemberPostData().apply { Birthday = "1992/02/03" }, 1, options, true)
        // The refusal is seen through resetDialog turning true. The test then expects the present
        // to be hidden and the dialog text checked below.
        idleUntil { settings.viewModel.resetDialog.value == true }
        assertEquals(PresentState.Hidden, settings.viewModel.presentState.value)
        assertEquals(main.getString(R.string.member_setting_saved),
            latestDialog().findViewById<TextView>(android.R.id.message)!!.text.toString())
    }

    @Test
    fun beforeTheMembersDataCameTheBirthdayChangeAsksFirst() {
        // Set back to Loading after setUp waited it out, so the pick happens as if member data had
        // not arrived.
        settings.viewModel.state.type = ViewState.Loading
        val field = settings.requireView().findViewById<EditText>(R.id.member_setting_birthday)
        FragmentEventListener(settings).onDateSelected(picked(field))
        shadowOf(Looper.getMainLooper()).idle()
        // An ErrorDialogFragment is shown instead, and the field stays empty.
        assertTrue(main.supportFragmentManager.fragments.any { it is ErrorDialogFragment })
        assertEquals("", field.text.toString())
    }

    @Test
    fun theNewsSwitchTogglesByItsGroupAndTheBindingOpensForTheSignedInMember() {
        // Signed in as the sign-in keeps it: the member's code and id.
        prefs.AppPreferences(main).sharedPreferences.edit()
            .putString("com.login.member.member.code", "M1001").putLong("com.login.member.member.cardid", 1001).commit()
        // The first child of the options container is taken as the group. One click on it is
        // expected to check both its state and its first CheckBox.
        val options = settings.requireView().findViewById<ViewGroup>(R.id.member_setting_options).getChildAt(0) as OptionsCheckGroup
        options.performClick()
        assertTrue(options.state.isChecked && (options.getChildAt(0) as CheckBox).isChecked)
        settings.requireView().findViewById<View>(R.id.member_setting_binding).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // After the binding row's click and an idle, content_frame holds a MemberBindingFragment
        // whose root TextView names the stored card id 1001.
        val binding = main.supportFragmentManager.findFragmentById(R.id.content_frame) as MemberBindingFragment
        assertEquals("Member 1001", (binding.requireView() as TextView).text.toString())
        // The newest analytics event must carry the member binding location label.
        assertEquals(main.getString(R.string.ga_label_location_member_binding), stubs.AnalyticsTracker.events.last().params["label"])
    }
}
