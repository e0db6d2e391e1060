/*
 * Runs an SMS verification in a dialog that cannot be cancelled. A sender view model sends the
 * code, and each sent code gets its own VerificationViewModel to check it. Until a code is sent,
 * the dialog only prompts. When the sender reports a request, the dialog shows the code field and
 * the resend button, and checkCodeSent makes the check that both buttons then use. Every rotated
 * token from the sender or a check is stored in the session. A correct code sets verified, closes
 * the dialog and reloads the user. Any other close calls the listener, so setListener must come
 * before the dialog is shown, and the session must have a current user.
 */
package com.garravio.sdk.wallet

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import app.brivanor.listeners.DialogDismissClickListener
import app.brivanor.listeners.MultiActionClickListener
import app.wallet.ui.ErrorMessageType
import app.wallet.ui.FragmentViewModelStoreProvider
import app.wallet.ui.NoReceiveSmsViewModelFactory
import app.wallet.ui.VerificationViewModel
import app.wallet.ui.VerificationViewModelFactory
import app.wallet.ui.VerifyDialogViewModelBase
import app.wallet.ui.ViewModelFactoryProvider
import app.wallet.ui.WalletErrorMapper
import app.wallet.ui.WalletErrorMapper2
import app.wallet.ui.WalletRequestBase
import kotlinx.coroutines.launch
import app.wallet.ui.BannerState as StringIds

/**
 * The SMS verification a wallet user needs before using the wallet: its button sends a code to the
 * user's phone ([viewModel]), the right code verifies the user, and the wallet goes on from the
 * user's new state. Closing it unverified hands over to its listener.
 */
class WalletDialogFragment : DialogFragment() {
    /**
     * Kept only in memory, so a dialog that the system creates again has no listener until
     * setListener is called again.
     */
    private var listener: (() -> Unit)? = null
    /**
     * Set only by a correct code. It lets onDismiss tell a verified close from any other close.
     */
    private var verified = false

    fun setListener(listener: () -> Unit) {
        this.listener = listener
    }

    private val session by createViewModelLazy(
        WalletActivityViewModel::class,
        FragmentViewModelStoreProvider(this),
        factoryProducer = ViewModelFactoryProvider(this),
    )

    /**
     * First read while the dialog is built. It throws if the session has no current user.
     */
    val viewModel: Lazy<VerifyDialogViewModelBase> = lazy {
        ViewModelProvider(
            this,
            NoReceiveSmsViewModelFactory(WalletErrorMapper(session.repo, session.token.orEmpty(), session.currentUser()!!)),
        )[VerifyDialogViewModelBase::class.java]
    }

    /** The check of the code last sent; each send rotates the access token, so each gets its own. */
    private var verification: VerificationViewModel<WalletRequestBase, WalletRequestBase>? = null
    /**
     * Gives each check a new key ("verification1", then "verification2" after a resend), so
     * ViewModelProvider makes a new instance instead of returning the earlier one.
     */
    private var checks = 0

    private lateinit var prompt: TextView
    private lateinit var code: EditText
    private lateinit var error: TextView

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val context = requireContext()
        prompt = TextView(context).apply { text = getString(StringIds.verify_description) }
        code = EditText(context).apply { hint = getString(StringIds.verification_code); visibility = View.GONE }
        error = TextView(context).apply { setTextColor(0xFFD32F2F.toInt()) }
        val content = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(48, 24, 48, 0)
            addView(prompt)
            addView(code)
            addView(error)
        }
        // Back presses and outside touches do not close the dialog. Only the negative button's
        // listener or a verified code closes it.
        isCancelable = false
        // The buttons get null listeners here and real click listeners once the dialog is shown.
        // The default AlertDialog listeners would close the dialog on every click, and the buttons
        // only exist after show.
        val dialog = AlertDialog.Builder(context)
            .setTitle(StringIds.duplicated_verify_title)
            .setView(content)
            .setPositiveButton(StringIds.confirm, null)
            .setNeutralButton(StringIds.resend_verify_code, null)
            .setNegativeButton(StringIds.cancel, null)
            .create()
        val sender = viewModel.value
        dialog.setOnShowListener {
            // Used only until a code is sent; after that the request observer replaces it with the
            // verify action.
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(MultiActionClickListener(this, 4))
            dialog.getButton(DialogInterface.BUTTON_NEUTRAL).visibility = View.GONE
            dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setOnClickListener(DialogDismissClickListener(this, 1))
        }
        // A safe call because the button does not exist until the dialog is shown. A null loading
        // value leaves the button enabled.
        sender.loading.observe(this) { dialog.getButton(DialogInterface.BUTTON_POSITIVE)?.isEnabled = it != true }
        sender.dialogType.observe(this) { type ->
            type ?: return@observe
            // Reset so that each dialog type is shown once; the null this sets is dropped by the
            // guard.
            sender.dialogType.value = null
            ShowDialogHandler(this).invoke(type)
        }
        sender.requestTokenLiveData.observe(this) { session.updateToken(it) }
        sender.sharedErrorCodeLiveData.observe(this) { session.errorCode.value = DialogMessage.of(it) }
        // Each emission builds a new check and rebinds both buttons to it through verification, so
        // a click always acts on the newest check.
        sender.request.observe(this) { sent ->
            sent ?: return@observe
            // The prompt names the user's cellphone number, or an empty string if the profile has
            // none.
            prompt.text = getString(StringIds.key_in_verification_code, session.currentUser()?.profile?.cellphone.orEmpty())
            code.visibility = View.VISIBLE
            dialog.getButton(DialogInterface.BUTTON_NEUTRAL).apply {
                visibility = View.VISIBLE
                setOnClickListener { verification?.resendVerification() }
            }
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener {
                // Does nothing if no check exists yet.
                verification?.run {
                    setVerifyCode(code.text.toString())
                    verifyVerificationCode()
                }
            }
            checkCodeSent()
        }
        return dialog
    }

    /** A code was sent under the session's present token: its check and resends go on from that token. */
    @Suppress("UNCHECKED_CAST")
    private fun checkCodeSent() {
        // Throws if the session has lost its user.
        val user = session.currentUser()!!
        // Reads session.token now, so the check and its resends start from whatever token the
        // session holds when the send is reported.
        val check = ViewModelProvider(this, VerificationViewModelFactory(WalletErrorMapper2(session.repo, session.token.orEmpty(), user)))
            .get("verification${++checks}", VerificationViewModel::class.java) as VerificationViewModel<WalletRequestBase, WalletRequestBase>
        verification = check
        // Throws if the dialog is hosted by any activity other than WalletActivity.
        val activity = requireActivity() as WalletActivity
        check.requestTokenLiveData.observe(this) { session.updateToken(it) }
        check.sharedErrorCodeLiveData.observe(this) { session.errorCode.value = DialogMessage.of(it) }
        check.eventsLiveData.observe(this) { type ->
            type ?: return@observe
            // Each event is reset after it is read, so it reaches WalletActivityHandler only once.
            check.eventsLiveData.value = null
            WalletActivityHandler(activity).invoke(type)
        }
        // Incorrect shows the incorrect-code text, a null field or type clears the message, and
        // any other type shows the invalid-code text.
        check.verifyCodeLiveData.observe(this) { field ->
            error.text = when (field?.errorCodeMessageType) {
                ErrorMessageType.Incorrect -> getString(StringIds.verify_code_incorrect)
                null -> ""
                else -> getString(StringIds.verify_code_invalid)
            }
        }
        // Only the current check may start the next one, so a late resend from an older check,
        // whose observers stay registered, is ignored.
        check.resendInput.observe(this) { if (it != null && verification === check) checkCodeSent() }
        check.verifyInput.observe(this) { done ->
            done ?: return@observe
            // Set before dismiss so that onDismiss does not call the listener. The user reload
            // runs in the session's scope, so it continues after this dialog is gone.
            verified = true
            dismiss()
            session.viewModelScope.launch { session.loadUser(user.uuid) }
        }
    }

    /**
     * Runs for every close: a negative-button click, a verified code, or the system.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        if (!verified) listener?.invoke()
    }
}
