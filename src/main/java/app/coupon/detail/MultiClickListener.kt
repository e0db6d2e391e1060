/*
 * Handles view clicks for four screens, chosen by kind: opening a coupon link, submitting a
 * registration, resetting a search filter and closing a pay-failed dialog. The registration branch
 * reads fields from the fragment's register info and options check group, and checks the password
 * length. It then either shows loading and launches the register call in the presenter's coroutine
 * scope, or shows a length error.
 */
package app.coupon.detail

import android.content.Context
import android.view.View
import com.torlanix.data.model.login.RegexNumbers
import com.torlanix.brivanor.v2.BrivaNorHelper
import com.torlanix.module.login.fragments.LoginRegisterFragment
import com.torlanix.search.result.filter.SearchFilterBottomSheetDialogFragment
import com.garravio.sdk.wallet.OfflineFailDialog
import config.MemberConfigs
import device.DeviceInfoBuilder
import kotlinx.coroutines.launch
import com.torlanix.R
import com.torlanix.utils.KeyboardUtil
import ui.dialog.PasswordValidator
import ui.dialog.SoftInputUtils

/**
 * With kind 0, target is a CouponDetailView. With 1, it is a LoginRegisterFragment. With 2, it is
 * a SearchFilterBottomSheetDialogFragment. With any other kind, it is an OfflineFailDialog (pay failed). A
 * mismatched target throws ClassCastException.
 */
class MultiClickListener(
    val target: Any?,
    val kind: Int,
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (kind) {
            0 -> {
                val view = target as CouponDetailView
                val context: Context = view.context
                // The coupon!! throws when the view has no coupon; its linkUrl is handed unchanged
                // to KeyboardUtil.openUrl.
                KeyboardUtil.openUrl(context, view.coupon!!.linkUrl)
            }
            1 -> {
                val f = target as LoginRegisterFragment
                SoftInputUtils.hideSoftInput(f.requireHostActivity(), f.mEtInputPassword)
                val password = f.mEtInputPassword.text

                val optionsStatus = f.optionsCheckGroup?.optionsStatus
                val presenter = f.mLoginRegisterPresenter
                val countryCode = f.registerInfo().countryCode
                val email = f.registerInfo().countryId
                val cellPhone = f.registerInfo().cellPhone
                // This bare assertion throws NullPointerException when the field's text is null,
                // and it smart-casts password to non-null for the validation and register calls
                // below.
                password!!
                val phone = f.registerInfo().isRegistered
                // Without an options group, the required flag falls back to BrivaNorHelper's
                // default for the current member config, while the three optional flags stay null.
                val memberBirth = optionsStatus?.isRequiredChecked
                    ?: BrivaNorHelper.isCheckedByDefault(MemberConfigs.current)
                val birthYearNative = optionsStatus?.isOptionalChecked
                val birthMonthNative = optionsStatus?.isOptionalChecked
                val birthDateNative = optionsStatus?.isOptionalChecked
                val gender = f.registerInfo().isQuickRegister
                // When the view model's passwordLengths has no value yet, RegexNumbers(1, 128) is
                // used for validation instead.
                val regexNumbers = f.registerViewModel().passwordLengths.value ?: RegexNumbers(1, 128)
                // Only a password of valid length starts the registration.
                if (PasswordValidator.isValid(password, regexNumbers)) {
                    presenter.view.showLoading()
                    // Device info is built on the calling thread before the coroutine starts; only
                    // the register call runs inside presenter.scope.
                    val deviceInfo = DeviceInfoBuilder(presenter.context).build()
                    presenter.scope.launch {
                        presenter.register(
                            phone,
                            countryCode,
                            email,
                            cellPhone,
                            password,
                            deviceInfo,
                            gender,
                            memberBirth,
                            birthYearNative,
                            birthMonthNative,
                            birthDateNative,
                        )
                    }
                } else {
                    val errorMsg: String = presenter.context.resources.getString(R.string.passwd_length_error)
                    presenter.view.showError(errorMsg)
                }
            }
            2 -> {
                val fragment = target as SearchFilterBottomSheetDialogFragment
                // A null reset listener or filter controller skips only that step; the listener is
                // notified before the filters are cleared.
                fragment.resetListener?.onReset()
                fragment.filterController?.clearAll()
            }
            else -> {
                val fragment = target as OfflineFailDialog
                // The optional click handler runs first, if set, and the dialog is dismissed
                // whether or not a handler exists.
                fragment.clickHandler?.invoke()
                fragment.dismiss()
            }
        }
    }
}
