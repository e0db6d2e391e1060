/*
 * Loads the member's registration through a fragment-scoped view model and reflects its LiveData.
 * State changes fill the name and birthday, loading toggles the spinner, presentState shows the
 * present line, and resetDialog prepares the saved notice. Saving builds VipMemberPostData from
 * the loaded name, the birthday field and the option switches; it runs from the save button and
 * right after a birthday is picked.
 */
package com.torlanix.brivanor.membersetting

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.ViewModelProvider
import app.member.MemberData
import brivanor.present.PresentState
import brivanor.setting.ClickHandler
import brivanor.setting.BrivaNorSettingViewModel
import brivanor.setting.BrivaNorViewModelFactory
import brivanor.setting.FragmentEventListener
import brivanor.setting.ShowDialogListener
import com.torlanix.R
import com.torlanix.base.views.appcompat.ActionBarFragment
import com.torlanix.data.model.brivanor.VipMemberPostData
import com.torlanix.event.BrivaNorSettingDatePicker
import com.torlanix.views.OptionsCheckGroup

/**
 * The member's settings: the registration (name, birthday with its picker) and its switches, saved
 * with the VIP registration update; the registration present shows once it can be taken.
 */
class BrivaNorSettingFragment : ActionBarFragment() {
    /** A dialog prepared to show when the view model asks. */
    class DialogHolder(val dialog: Dialog?)

    /**
     * Created in onCreate, so it exists before any view is made and outlives view recreation.
     */
    lateinit var viewModel: BrivaNorSettingViewModel
    /**
     * Replaced on every resetDialog emission; the earlier holder is dropped, not dismissed here.
     */
    var dialogHolder: DialogHolder? = null
    private lateinit var birthday: EditText
    private lateinit var options: OptionsCheckGroup

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = ViewModelProvider(this, BrivaNorViewModelFactory(MemberData(null))).get(BrivaNorSettingViewModel::class.java)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.member_setting, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setActionBarTitle(R.string.member_zone_menu_member_info)
        val name = view.findViewById<TextView>(R.id.member_setting_name)
        birthday = view.findViewById(R.id.member_setting_birthday)
        val present = view.findViewById<TextView>(R.id.member_setting_present)
        val progress = view.findViewById<ProgressBar>(R.id.member_setting_progress)
        // The option switches are built in code from a string array and placed in the layout's
        // frame.
        options = OptionsCheckGroup(requireContext(), resources.getStringArray(R.array.member_setting_options).toList())
        view.findViewById<FrameLayout>(R.id.member_setting_options).addView(options)
        options.setOnClickListener(ClickHandler(options, 2))
        birthday.setOnClickListener {
            // The picker gets the field to fill, the birthday flag and a listener wrapping this
            // fragment; it runs in the child fragment manager under the tag birthday.
            BrivaNorSettingDatePicker().apply {
                editText = birthday
                isBirthday = true
                listener = FragmentEventListener(this@BrivaNorSettingFragment)
            }.show(childFragmentManager, "birthday")
        }
        view.findViewById<Button>(R.id.member_setting_save).setOnClickListener { save(false) }
        view.findViewById<Button>(R.id.member_setting_binding).setOnClickListener(ClickHandler(this, 0))
        // The emitted value is ignored; the fields are re-read from state, which overwrites
        // whatever the birthday field held.
        viewModel.stateChanged.observe(viewLifecycleOwner) {
            val member = viewModel.state.memberData?.member
            name.text = member?.Name
            birthday.setText(member?.Birthday)
        }
        viewModel.loading.observe(viewLifecycleOwner) { progress.visibility = if (it) View.VISIBLE else View.GONE }
        // Only PresentState.Enabled shows the present line; every other state hides it.
        viewModel.presentState.observe(viewLifecycleOwner) {
            present.visibility = if (it == PresentState.Enabled) View.VISIBLE else View.GONE
        }
        viewModel.resetDialog.observe(viewLifecycleOwner) {
            dialogHolder = DialogHolder(AlertDialog.Builder(requireContext()).setMessage(R.string.member_setting_saved).setPositiveButton(R.string.ok, null).create())
            ShowDialogListener(this).onShow()
        }
        // Loads on every view creation, including when the fragment returns from the back stack.
        viewModel.load()
    }

    private fun save(showDialog: Boolean) {
        val postData = VipMemberPostData().apply {
            // The name is taken from the loaded state, not from the on-screen text, which is only
            // displayed.
            Name = viewModel.state.memberData?.member?.Name
            // An empty birthday field is sent as null rather than an empty string.
            Birthday = birthday.text.toString().ifEmpty { null }
        }
        viewModel.updateVipMemberRegistration(postData, REGISTRATION_PROFILE, options.state, showDialog)
    }

    /** Applies the picked date to [editText]; the birthday is saved at once. */
    fun updateBirthday(editText: EditText, year: Int, month: Int, day: Int, isBirthday: Boolean) {
        // Pads the year to four digits and the month and day to two, writing the month as given:
        // year 12, month 4, day 9 gives 0012/04/09.
        editText.setText(String.format("%04d/%02d/%02d", year, month, day))
        // Only birthday picks save at once; other picks just fill the field.
        if (isBirthday) save(false)
    }

    companion object {
        /** The registration update of the member's profile. */
        const val REGISTRATION_PROFILE = 1
    }
}
