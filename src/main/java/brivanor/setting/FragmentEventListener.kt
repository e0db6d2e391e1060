/*
 * Handles date-picker and map info-window callbacks for a fragment held as Any. In Normal state, a
 * birthday pick shows an AlertDialog warning when the registration settings require a birthday and
 * the field is empty; otherwise it updates directly. Outside Normal state, a birthday pick asks
 * for confirmation through an ErrorDialogFragment. Both dialogs apply the date only through their
 * positive-button listener, while non-birthday picks update at once. A map info-window click
 * forwards the marker to the fragment's handler, but only in list mode.
 */
package brivanor.setting

import android.os.Message
import androidx.appcompat.app.AlertDialog
import app.main.ui.AppStrings
import app.member.MemberData
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.Marker
import com.torlanix.base.views.dialog.ErrorDialogFragment
import com.torlanix.data.model.brivanor.RegistrationSettingMember
import com.torlanix.data.model.brivanor.VipMemberItemCommon
import com.torlanix.event.BrivaNorSettingDatePicker
import com.torlanix.brivanor.membersetting.BrivaNorSettingFragment
import com.torlanix.brivanor.v2.BrivaNorUtils
import com.torlanix.o2oshop.dotNet.CustomMapFragment
import brivanor.common.DatePickerListener
import brivanor.common.ViewState

/**
 * The fragment is cast on each callback. onDateSelected needs a BrivaNorSettingFragment and
 * onInfoWindowClick needs a CustomMapFragment. Any other type throws ClassCastException.
 */
class FragmentEventListener(val fragment: Any) : DatePickerListener, GoogleMap.OnInfoWindowClickListener {

    override fun onDateSelected(pickerFragment: BrivaNorSettingDatePicker) {
        val fragment = this.fragment as BrivaNorSettingFragment
        if (pickerFragment.isBirthday) {
            var memberData: MemberData? = null
            var entity: RegistrationSettingMember? = null
            // Only the Normal state reads memberData; every other state goes to the confirmation
            // dialog below.
            if (fragment.viewModel.state.type == ViewState.Normal) {
                memberData = fragment.viewModel.state.memberData
                if (memberData != null) {
                    entity = memberData.member
                }
                // Warn before clearing a birthday that the registration settings require
                if (BrivaNorUtils.isMemberAvailable(entity) && entity!!.registrationSettingEntity != null &&
                    entity.registrationSettingEntity?.requiredProfile != null && entity.registrationSettingEntity?.requiredProfile?.columnList != null &&
                    entity.registrationSettingEntity?.requiredProfile?.columnList?.any { item ->
                        item != null &&
                            item.isUsing &&
                            VipMemberItemCommon.TYPE.BIRTHDAY.toString() == item.columnName &&
                            pickerFragment.editText.text != null &&
                            pickerFragment.editText.text.isEmpty()
                    } == true
                ) {
                    // Reached only when some in-use BIRTHDAY column exists and the edit text is
                    // empty; null profiles, lists or items fall through to the direct update.
                    AlertDialog.Builder(fragment.requireContext())
                        .setMessage(AppStrings.brivanor_setting_registration_birthday_warning_text)
                        .setPositiveButton(AppStrings.ok, BirthdayPickerOkListener(fragment, pickerFragment))
                        .show()
                } else {
                    // No required birthday is being cleared, so the picked date is applied without
                    // a prompt.
                    val year = pickerFragment.year
                    val month = pickerFragment.month
                    val day = pickerFragment.day
                    val isBirthday = pickerFragment.isBirthday
                    val editText = pickerFragment.editText
                    fragment.updateBirthday(editText, year, month, day, isBirthday)
                }
            } else {
                val activity = fragment.activity
                val builder = ErrorDialogFragment.Builder(activity)
                // Throws NullPointerException when the fragment has no activity.
                builder.title = activity!!.getString(AppStrings.member_zone_birthday_change_title)
                builder.message = builder.context.getString(AppStrings.member_zone_birthday_change_content)
                // Confirming calls BirthdayPickerChangeListener, which makes the same
                // updateBirthday call as the other branches.
                builder.positiveListener = BirthdayPickerChangeListener(fragment, pickerFragment)
                builder.show()
            }
        } else {
            // Non-birthday dates skip every check.
            val year = pickerFragment.year
            val month = pickerFragment.month
            val day = pickerFragment.day
            val isBirthday = pickerFragment.isBirthday
            val editText = pickerFragment.editText
            fragment.updateBirthday(editText, year, month, day, isBirthday)
        }
    }

    override fun onInfoWindowClick(marker: Marker) {
        val fragment = this.fragment as CustomMapFragment
        // Other shop types ignore the click.
        if (fragment.shopTypeEnum == CustomMapFragment.ShopType.SHOP_TYPE_LIST) {
            // Message.obtain reuses a pooled Message; the marker rides in obj for the handler to
            // read.
            val msg = Message.obtain()
            msg.obj = marker
            fragment.handler.sendMessage(msg)
        }
    }
}
