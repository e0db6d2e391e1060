/*
 * Builds the registration screen in code: the phone from the arguments, a password field, the
 * consent check group and a register button, with a message line and a progress bar below them.
 * The register button's click goes to a MultiClickListener given this fragment. The presenter is
 * created in onCreateView and reports back through showLoading, hideLoading, showError and
 * onRegistered. registerInfo reads the arguments again on every call, so it reflects the Bundle as
 * it is at that moment.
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
import android.widget.Toast
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import app.coupon.detail.MultiClickListener
import com.torlanix.R
import com.torlanix.base.config.AppConfig
import com.torlanix.nineyirouter.Router
import com.torlanix.views.OptionsCheckGroup

/**
 * The login flow's member registration screen (route com.torlanix.base.router.args.LoginRegisterFragment):
 * the password and consents of a new member with the phone ("countryCode", "phoneNumber") of its
 * arguments; "isRegistered" for a phone that is a store member's already, "isQuickRegister".
 */
class LoginRegisterFragment : AbstractLoginFragment() {
    class RegisterInfo(
        val countryCode: String,
        val countryId: String,
        val cellPhone: String,
        val isRegistered: Boolean,
        val isQuickRegister: Boolean,
    )

    private val viewModel: LoginRegisterViewModel by viewModels()
    lateinit var mLoginRegisterPresenter: LoginRegisterPresenter
    lateinit var mEtInputPassword: EditText
    var optionsCheckGroup: OptionsCheckGroup? = null
    private lateinit var message: TextView
    private lateinit var progress: ProgressBar

    fun registerInfo(): RegisterInfo {
        // With no arguments, an empty Bundle is read. countryCode and phoneNumber become empty
        // strings and countryId falls back to AppConfig.getRegionCode(). Both flags read false,
        // because String?.toBoolean() is true only for "true" in any letter case; for example
        // "TRUE" gives true, while "1" or null give false.
        val args = arguments ?: Bundle()
        return RegisterInfo(
            args.getString("countryCode").orEmpty(),
            args.getString("countryId") ?: AppConfig.getRegionCode(),
            args.getString("phoneNumber").orEmpty(),
            args.getString("isRegistered").toBoolean(),
            args.getString("isQuickRegister").toBoolean(),
        )
    }

    fun registerViewModel(): LoginRegisterViewModel = viewModel

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = inflater.context
        // The presenter exists only once the view has been created. Its coroutines run in the
        // fragment's lifecycleScope, so they are cancelled when the fragment is destroyed.
        mLoginRegisterPresenter = LoginRegisterPresenter(this, context, lifecycleScope)
        mEtInputPassword = EditText(context).apply {
            setHint(R.string.login_password_hint)
            inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
        }
        optionsCheckGroup = OptionsCheckGroup(context, resources.getStringArray(R.array.login_register_options).toList())
        message = TextView(context)
        progress = ProgressBar(context).apply { visibility = View.GONE }
        val info = registerInfo()
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            addView(TextView(context).apply { text = "+${info.countryCode} ${info.cellPhone}" })
            addView(mEtInputPassword)
            addView(optionsCheckGroup)
            addView(Button(context).apply {
                setText(R.string.login_register)
                // The click is handled by a MultiClickListener given this fragment and the id 1.
                setOnClickListener(MultiClickListener(this@LoginRegisterFragment, 1))
            })
            addView(message)
            addView(progress)
        }
    }

    fun showLoading() {
        // Clearing the message first keeps an earlier error from staying on screen while the new
        // request runs.
        message.text = ""
        progress.visibility = View.VISIBLE
    }

    /**
     * Only the progress bar is hidden; any text that showError set stays in the message line.
     */
    fun hideLoading() {
        progress.visibility = View.GONE
    }

    fun showError(text: String) {
        message.text = text
    }

    /** Registered and signed in: home. */
    fun onRegistered() {
        // Shows the new-member toast, then navigates to the "home" route from the hosting
        // activity.
        Toast.makeText(requireContext(), R.string.login_third_party_new_member, Toast.LENGTH_SHORT).show()
        Router.build("home").navigate(activity)
    }
}
