/*
 * Creates the presenter in onCreate from the countryCode and phoneNumber arguments. It then builds
 * a column with the formatted phone line, the code input, a hidden progress bar, a status line,
 * and a button whose clicks go to an ActionClickListener given this fragment and 1. The presenter
 * drives the screen through the LoginChecksumView methods, which toggle the progress bar, clear
 * the input or write the voice call notice. prepareRouteMeta writes the same phone back into an
 * outgoing route's arguments.
 */
package com.torlanix.module.login.checksum

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import app.ui.listener.ActionClickListener
import com.torlanix.R
import com.torlanix.module.login.fragments.AbstractLoginFragment
import com.torlanix.nineyirouter.RouteMeta
import login.LoginStringIds

/**
 * The login flow's checksum step (route com.torlanix.base.router.args.LoginChecksumFragment): the
 * phone number ("countryCode", "phoneNumber") the code was sent to, the code's input, and the code
 * again by a phone call (ActionClickListener asks first).
 */
class LoginChecksumFragment : AbstractLoginFragment(), LoginChecksumView {
    lateinit var presenter: LoginChecksumPresenter
    lateinit var phone: TextView
    lateinit var input: EditText
    lateinit var loading: ProgressBar
    lateinit var status: TextView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val args = arguments ?: Bundle()
        // Missing arguments become empty strings. The presenter is created in onCreate, so it
        // exists before onCreateView reads its countryCode and phoneNumber.
        presenter = LoginChecksumPresenter(args.getString(COUNTRY_CODE).orEmpty(), args.getString(PHONE_NUMBER).orEmpty(), this, lifecycleScope)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = inflater.context
        phone = TextView(context).apply {
            text = getString(LoginStringIds.login_phone_number_with_country_code_format, presenter.countryCode, presenter.phoneNumber)
        }
        input = EditText(context).apply { setHint(R.string.login_checksum_code_hint) }
        loading = ProgressBar(context).apply { visibility = View.GONE }
        status = TextView(context)
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            addView(phone)
            addView(input)
            addView(loading)
            addView(status)
            addView(Button(context).apply {
                setText(R.string.login_checksum_oversea_dial)
                setOnClickListener(ActionClickListener(this@LoginChecksumFragment, 1))
            })
        }
    }

    override fun resetInput() = input.setText("")

    override fun showLoading() {
        loading.visibility = View.VISIBLE
    }

    override fun hideLoading() {
        loading.visibility = View.GONE
    }

    override fun showVoiceCall() {
        // The notice quotes the phone line as displayed, that is, the formatted country code and
        // number rather than the raw arguments.
        status.text = getString(R.string.login_checksum_voice_call, phone.text)
    }

    /** The route back to the login main screen keeps the phone number and goes onto the back stack. */
    fun prepareRouteMeta(meta: RouteMeta) {
        // These are the keys onCreate reads, so a checksum screen opened with this meta gets the
        // same phone back. applyLoginArgs, inherited from AbstractLoginFragment, then adds to the
        // meta.
        meta.args.putString(COUNTRY_CODE, presenter.countryCode)
        meta.args.putString(PHONE_NUMBER, presenter.phoneNumber)
        applyLoginArgs(meta)
    }

    companion object {
        const val COUNTRY_CODE = "countryCode"
        const val PHONE_NUMBER = "phoneNumber"
    }
}
