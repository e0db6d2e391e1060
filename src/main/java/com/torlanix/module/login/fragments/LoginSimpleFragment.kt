/*
 * Implements LoginView for a ThirdPartyLoginPresenter. onCreateView builds a title, a banner, a
 * third-party button, a hidden register section, a message line and a progress bar. onViewCreated
 * creates the presenter and asks it to load its initial data. The presenter then drives the screen
 * through the LoginView callbacks, which reveal the banner, the button and the register section as
 * answers arrive. Values handed over by those callbacks, namely the third-party info and the
 * register token, are kept in fields so that later clicks can pass them back to the presenter.
 */
package com.torlanix.module.login.fragments

import android.os.Bundle
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import app.afterlogin.AfterLoginHelper
import app.login.DismissButtonListener
import app.login.LoginInfoDialogListener
import app.login.LoginRepository
import app.login.LoginView
import app.login.ThirdPartyLoginPresenter
import app.model.ThirdPartyLoginInfo
import app.navigation.WebNavigator
import app.phone.PhoneNumberInputPresenter
import app.session.LoginSession
import com.torlanix.R
import com.torlanix.base.config.LoginType
import com.torlanix.base.router.args.WebActivityArgs
import com.torlanix.data.model.layout.LayoutTemplateData
import com.torlanix.data.model.login.CountryProfile
import com.torlanix.data.model.login.RegisterMemberField
import com.torlanix.web.WebViewWithControlsFragment
import rxutil.DisposableHelper

/**
 * The sign-in screen: the shop's sign-in banner, its third-party sign-in and, for a third-party
 * account without a member, registering with a cell phone. Opened again by the third party's page
 * with the account's token ("thirdPartyToken"), it signs in with it.
 */
class LoginSimpleFragment : Fragment(), LoginView {
    /**
     * Given to the presenter when it is created and disposed in onDestroyView, so its
     * subscriptions end with the view rather than with the fragment.
     */
    private val disposables = DisposableHelper()
    lateinit var presenter: ThirdPartyLoginPresenter
    /**
     * Set by showThirdPartyLogin. Until then the third-party button stays hidden, and a click does
     * nothing because the let skips null.
     */
    private var thirdPartyInfo: ThirdPartyLoginInfo? = null
    /**
     * Set by showThirdPartyRegister and sent with the phone number when the user taps register; it
     * is null before that callback runs.
     */
    private var registerToken: String? = null
    var currentLoginType: LoginType? = null
    var isNewThirdPartyMember = false

    lateinit var banner: TextView
    lateinit var thirdPartyButton: Button
    lateinit var registerLayout: LinearLayout
    lateinit var cellPhoneInput: EditText
    lateinit var message: TextView
    private lateinit var progress: ProgressBar

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = inflater.context
        banner = TextView(context).apply { visibility = View.GONE }
        thirdPartyButton = Button(context).apply {
            visibility = View.GONE
            setOnClickListener { thirdPartyInfo?.let(presenter::loginWithThirdParty) }
        }
        cellPhoneInput = EditText(context).apply {
            setHint(R.string.login_cell_phone_hint)
            inputType = InputType.TYPE_CLASS_PHONE
        }
        registerLayout = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            visibility = View.GONE
            addView(TextView(context).apply { setText(R.string.login_third_party_register) })
            addView(cellPhoneInput)
            addView(Button(context).apply {
                setText(R.string.login_register)
                // Sends the typed phone number with the fixed COUNTRY profile and the saved
                // register token.
                setOnClickListener { presenter.registerWithPhone(COUNTRY, cellPhoneInput.text.toString(), registerToken) }
            })
        }
        message = TextView(context)
        progress = ProgressBar(context).apply { visibility = View.GONE }
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            addView(TextView(context).apply { setText(R.string.login_title); textSize = 20f })
            listOf(banner, thirdPartyButton, registerLayout, message, progress).forEach(::addView)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The app's package name is passed to the presenter as its scheme.
        val scheme = requireContext().packageName
        presenter = ThirdPartyLoginPresenter(disposables, LoginRepository(), PhoneNumberInputPresenter(), this, AfterLoginHelper(), scheme)
        // The initial load starts before the token check, so it also runs when the screen is
        // reopened with a token.
        presenter.loadInitialData()
        // Back from the third party's page with the account's token: sign in with it.
        arguments?.getString("thirdPartyToken")?.let { token ->
            LoginSession.getInstance().thirdPartyAccessToken = token
            // The token and the cleared pending flag are written to the LoginSession singleton
            // before the sign-in call starts. The provider argument becomes an empty string when
            // it is missing.
            LoginSession.getInstance().isThirdPartyLoginPending = false
            presenter.loginWithThirdParty(ThirdPartyLoginInfo(arguments?.getString("provider").orEmpty(), null))
        }
    }

    override fun onDestroyView() {
        // Disposal happens before super.onDestroyView, while the view fields are still the ones
        // the callbacks would touch.
        disposables.dispose()
        super.onDestroyView()
    }

    override fun showLoading() {
        progress.visibility = View.VISIBLE
    }

    override fun hideLoading() {
        progress.visibility = View.GONE
    }

    override fun prepareThirdPartyLogin() {
        // Clears any earlier message and hides the register section before a new third-party
        // attempt.
        message.text = ""
        registerLayout.visibility = View.GONE
    }

    override fun setLoginType(type: LoginType) {
        currentLoginType = type
    }

    override fun openThirdPartyLogin(url: String) {
        // Opens the third party's URL in the in-app web screen with controls.
        WebNavigator.open(WebActivityArgs(WebViewWithControlsFragment::class.java.name, null, url))
    }

    override fun setThirdPartyNewRegistered(isNewRegistered: Boolean) {
        isNewThirdPartyMember = isNewRegistered
    }

    override fun onThirdPartyNewRegistered() {
        message.setText(R.string.login_third_party_new_member)
    }

    override fun showThirdPartyRegister(token: String) {
        registerToken = token
        registerLayout.visibility = View.VISIBLE
    }

    override fun showThirdPartyLoginError(message: String?, returnUrl: String?) {
        // A null message falls back to the system-busy text. OK is handled by
        // DismissButtonListener, and the neutral login-info button by LoginInfoDialogListener.
        AlertDialog.Builder(requireContext()).setMessage(message ?: getString(R.string.alert_system_busy))
            .setPositiveButton(R.string.ok, DismissButtonListener())
            .setNeutralButton(R.string.login_info, LoginInfoDialogListener())
            .show()
    }

    override fun showErrorMessage(message: String?) {
        this.message.text = message ?: getString(R.string.alert_system_busy)
    }

    override fun showCellPhoneError(message: String) {
        this.message.text = getString(R.string.login_cell_phone_error, message)
    }

    override fun showLayoutTemplate(data: LayoutTemplateData) {
        banner.text = data.title
        banner.visibility = View.VISIBLE
    }

    override fun setRegistrationEnabled(enabled: Boolean) {
        // This method only ever disables the field. A true value leaves the field as it is, so
        // once disabled it stays disabled for the life of this view.
        if (!enabled) cellPhoneInput.isEnabled = false
    }

    override fun showThirdPartyLogin(info: ThirdPartyLoginInfo) {
        thirdPartyInfo = info
        thirdPartyButton.text = getString(R.string.login_with_third_party, info.name)
        thirdPartyButton.visibility = View.VISIBLE
    }

    override fun showRegisterMemberList(fields: List<RegisterMemberField>) {
        // The hint lists the names of the required fields. For example, field A marked required
        // and field B not required give "A", and A and C both required give "A, C". When no field
        // is required, the default cell phone hint is used.
        cellPhoneInput.hint = fields.filter { it.isRequired }.joinToString(", ") { it.name }.ifEmpty { getString(R.string.login_cell_phone_hint) }
    }

    override fun onLoginSuccess() {
        android.widget.Toast.makeText(requireContext(), R.string.login_success, android.widget.Toast.LENGTH_SHORT).show()
        // After the success toast, navigates to the "home" route from the hosting activity.
        com.torlanix.nineyirouter.Router.build("home").navigate(activity)
    }

    companion object {
        /** The shop's country: its members' cell phones are of it. */
        val COUNTRY = CountryProfile("886", "Taiwan", 9)
    }
}
