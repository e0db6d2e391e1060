/*
 * Builds a column with a password input box and a confirm button whose clicks go to a
 * MultiActionClickListener given this fragment and 2. The view model comes from viewModels, so it
 * is kept in this fragment's view model store and outlives each view. The presenter does not: it
 * is created with the fragment's lifecycle scope each time the view is made.
 */
package com.torlanix.module.login.forceresetpassword

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import app.actions.MultiActionClickListener
import com.torlanix.R

/** The screen that makes a member set a new password before going on; its content is the login area's. */
class ForceResetPasswordFragment : Fragment() {
    val viewModel: ForceResetPasswordViewModel by viewModels()
    lateinit var presenter: ForceResetPasswordPresenter
    lateinit var passwordInputBox: PasswordInputBox
    lateinit var loginButton: Button

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = inflater.context
        // Because the presenter is created here rather than in onCreate, each rebuilt view gets a
        // new presenter that replaces the old one.
        presenter = ForceResetPasswordPresenter(this, lifecycleScope)
        passwordInputBox = PasswordInputBox(context)
        loginButton = Button(context).apply {
            setText(R.string.login_process_confirm)
            setOnClickListener(MultiActionClickListener(this@ForceResetPasswordFragment, 2))
        }
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            addView(passwordInputBox)
            addView(loginButton)
        }
    }
}
