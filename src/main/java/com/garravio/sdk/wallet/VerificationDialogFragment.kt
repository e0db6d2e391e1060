package com.garravio.sdk.wallet

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.wallet.ui.ErrorMessageType
import app.wallet.ui.FragmentViewModelStoreProvider
import app.wallet.ui.VerificationViewModel
import app.wallet.ui.VerificationViewModelFactory
import app.wallet.ui.ViewModelFactoryProvider
import app.wallet.ui.WalletSessionRepo
import app.wallet.ui.showVerificationError
import kotlinx.coroutines.launch
import ui.VerificationStatus
import app.wallet.ui.BannerState as StringIds

/**
 * The SMS verification a wallet login needs (its login intent): as it opens, a login intent is made
 * and its code sent to the member's phone; the right code signs the member in as verified, and a
 * new code can be sent. Closing it hands over to its listener.
 */
class VerificationDialogFragment : DialogFragment() {
    private var listener: (() -> Unit)? = null

    fun setListener(listener: () -> Unit) {
        this.listener = listener
    }

    private val session by createViewModelLazy(
        WalletActivityViewModel::class,
        FragmentViewModelStoreProvider(this),
        factoryProducer = ViewModelFactoryProvider(this),
    )

    /** The verification of the login intent made as the dialog opened; null until it was made. */
    var viewModel: VerificationViewModel<LoginIntentData, VerifyRequest>? = null
        private set

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val context = requireContext()
        val prompt = TextView(context)
        val code = EditText(context).apply { hint = getString(StringIds.verification_code) }
        val error = TextView(context).apply { setTextColor(0xFFD32F2F.toInt()) }
        val content = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(48, 24, 48, 0)
            addView(prompt)
            addView(code)
            addView(error)
        }
        isCancelable = false
        val dialog = AlertDialog.Builder(context)
            .setTitle(StringIds.duplicated_verify_title)
            .setView(content)
            .setPositiveButton(StringIds.confirm, null)
            .setNeutralButton(StringIds.resend_verify_code, null)
            .setNegativeButton(StringIds.cancel) { _, _ -> listener?.invoke() }
            .create()
        // The dialog stays open on confirm and resend; both wait for the login intent.
        dialog.setOnShowListener {
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener {
                viewModel?.run {
                    setVerifyCode(code.text.toString())
                    verifyVerificationCode()
                }
            }
            dialog.getButton(DialogInterface.BUTTON_NEUTRAL).setOnClickListener { viewModel?.resendVerification() }
        }
        lifecycleScope.launch {
            val repo = session.repo
            val token = session.flow.token
            handleIntent(repo.resendCode(token)) { intent ->
                prompt.text = getString(StringIds.key_in_verification_code, intent.displayCellphone.orEmpty())
                val verification = ViewModelProvider(
                    this@VerificationDialogFragment,
                    VerificationViewModelFactory(WalletSessionRepo(repo, token, intent.loginIntentId.orEmpty())),
                )[VerificationViewModel::class.java] as VerificationViewModel<LoginIntentData, VerifyRequest>
                viewModel = verification
                verification.resendInput.value = intent
                verification.verifyCodeLiveData.observe(this@VerificationDialogFragment) { field ->
                    error.text = when (field?.errorCodeMessageType) {
                        ErrorMessageType.Incorrect -> getString(StringIds.verify_code_incorrect)
                        null -> ""
                        else -> getString(StringIds.verify_code_invalid)
                    }
                }
                verification.eventsLiveData.observe(this@VerificationDialogFragment) { type ->
                    type ?: return@observe
                    verification.eventsLiveData.value = null
                    requireActivity().showVerificationError(type)
                }
                verification.verifyInput.observe(this@VerificationDialogFragment) { verified ->
                    verified ?: return@observe
                    dismiss()
                    session.loginVerified()
                }
            }
        }
        return dialog
    }

    /** A made login intent goes on to [onMade]; a refused one shows its error as the wallet does. */
    private fun handleIntent(outcome: Outcome<LoginIntentData>, onMade: (LoginIntentData) -> Unit) {
        session.handleOutcome(outcome, { session.verificationStatus.value = VerificationStatus.SystemError }, onMade)
    }
}
