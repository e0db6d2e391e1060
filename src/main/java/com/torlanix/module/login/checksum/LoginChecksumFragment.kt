package com.torlanix.module.login.checksum

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.torlanix.module.login.fragments.AbstractLoginFragment
import com.torlanix.nineyirouter.RouteMeta
import login.LoginStringIds

/**
 * The login flow's checksum step (route com.torlanix.base.router.args.LoginChecksumFragment): the
 * phone number ("countryCode", "phoneNumber") the code was sent to.
 */
class LoginChecksumFragment : AbstractLoginFragment() {
    lateinit var presenter: LoginChecksumPresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val args = arguments ?: Bundle()
        presenter = LoginChecksumPresenter(args.getString(COUNTRY_CODE).orEmpty(), args.getString(PHONE_NUMBER).orEmpty())
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        TextView(inflater.context).apply {
            text = getString(LoginStringIds.login_phone_number_with_country_code_format, presenter.countryCode, presenter.phoneNumber)
        }

    /** The route back to the login main screen keeps the phone number and goes onto the back stack. */
    fun prepareRouteMeta(meta: RouteMeta) {
        meta.args.putString(COUNTRY_CODE, presenter.countryCode)
        meta.args.putString(PHONE_NUMBER, presenter.phoneNumber)
        applyLoginArgs(meta)
    }

    companion object {
        const val COUNTRY_CODE = "countryCode"
        const val PHONE_NUMBER = "phoneNumber"
    }
}
