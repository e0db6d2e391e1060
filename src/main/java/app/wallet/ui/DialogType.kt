/*
 * Maps verification send and resend errors to a dialog type, and each type carries the click
 * action it runs against the hosting FragmentActivity. The actions are stateless singleton
 * function objects. Some finish the activity only when the fragment back stack is empty, some send
 * a back press, some finish with a DialogMessage, and one does nothing. Callers pick a type
 * through from or fromResendErrorCode, then invoke its onClick when the dialog closes.
 */
package app.wallet.ui

import androidx.fragment.app.FragmentActivity
import com.garravio.sdk.wallet.DialogMessage

internal object CloseIfNoBackStack : (FragmentActivity) -> Unit {
    override fun invoke(activity: FragmentActivity) {
        // A count of zero means no fragment is left to return to, so closing the dialog ends the
        // activity; otherwise nothing happens.
        if (activity.supportFragmentManager.backStackEntryCount <= 0) {
            activity.finishWithResult()
        }
    }
}

internal object PressBackAction : (FragmentActivity) -> Unit {
    override fun invoke(activity: FragmentActivity) {
        // Going through the dispatcher lets registered back callbacks handle the press before the
        // default back behaviour.
        activity.onBackPressedDispatcher.onBackPressed()
    }
}

internal object DuplicatedLoginDialogAction : (FragmentActivity) -> Unit {
    override fun invoke(activity: FragmentActivity) {
        activity.finishWithResult(DialogMessage.DuplicatedLogin)
    }
}

internal object InitialFailDialogAction : (FragmentActivity) -> Unit {
    override fun invoke(activity: FragmentActivity) {
        activity.finishWithResult(DialogMessage.InitialFail)
    }
}

internal object NoOpActivityAction : (FragmentActivity) -> Unit {
    override fun invoke(activity: FragmentActivity) {
        // NO-OP
    }
}

internal object ExitIfNoBackStack : (FragmentActivity) -> Unit {
    override fun invoke(activity: FragmentActivity) {
        if (activity.supportFragmentManager.backStackEntryCount <= 0) {
            activity.finishWithResult()
        }
    }
}

internal object PressBackDispatcherAction : (FragmentActivity) -> Unit {
    override fun invoke(activity: FragmentActivity) {
        activity.onBackPressedDispatcher.onBackPressed()
    }
}

/** A verification error's dialog, with what closing it does. */
enum class DialogType(val onClick: (FragmentActivity) -> Unit) {
    /**
     * Restricted and UserStatusIncorrect share one action, so both finish only when the back stack
     * is empty.
     */
    Restricted(CloseIfNoBackStack),
    TempRestricted(PressBackAction),
    UserStatusIncorrect(CloseIfNoBackStack),
    UserVerifyFail(DuplicatedLoginDialogAction),
    SystemError(NoOpActivityAction),
    SystemFatalError(InitialFailDialogAction);

    companion object {
        /** The dialog for a refused verification code send. */
        fun from(error: WalletErrorType): DialogType = when (error) {
            WalletErrorType.VerifiedCodeRestricted -> Restricted
            WalletErrorType.VerifiedCodeTempRestricted -> TempRestricted
            // These three type and channel errors all become SystemFatalError, whose click
            // finishes with DialogMessage.InitialFail.
            WalletErrorType.TypeIncorrect, WalletErrorType.ChannelIncorrect, WalletErrorType.ChannelInvalid -> SystemFatalError
            WalletErrorType.UserStatusIncorrect -> UserStatusIncorrect
            WalletErrorType.SystemError -> SystemError
        }

        /** The dialog for a refused resend; an unknown code shows the system error. */
        fun fromResendErrorCode(error: ResendErrorCode?): DialogType = when (error) {
            ResendErrorCode.VerifiedCodeRestricted -> Restricted
            ResendErrorCode.VerifiedCodeTempRestricted -> TempRestricted
            // SystemError's action does nothing, so the activity is left as it was.
            null -> SystemError
        }
    }
}
