/*
 * Android helpers for the wallet screens: they turn passcode and verification failures into error
 * dialog text, swap fragments in the content container, and end the activity with a result.
 * showVerificationError and showPasscodeError pick a title and description by error type, then go
 * through showErrorDialog, whose button runs that type's onClick. buildErrorMessage supplies the
 * passcode-rule text for an invalid passcode.
 */
package app.wallet.ui

import app.wallet.ui.BannerState as StringIds

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.garravio.sdk.wallet.DialogMessage
import com.garravio.sdk.wallet.ErrorDialogFragment2
import com.garravio.sdk.wallet.PasscodeValidation
import dialog.DialogShower

/**
 * Collects one string per broken passcode rule, in the order repeat, consecutive, phone; a null
 * validation, or one with all three flags true, gives null.
 */
internal fun FragmentActivity.buildErrorMessage(passcodeValidation: PasscodeValidation?): String? {
    val errorMessages = ArrayList<String>()

    passcodeValidation?.run {
        if (!noRepeatNumber) errorMessages.add(getString(StringIds.error_dialog_no_repeat_number))
        if (!noConsecutiveNumber) errorMessages.add(getString(StringIds.error_dialog_no_consecutive_number))
        if (!noPhoneNumber) errorMessages.add(getString(StringIds.error_dialog_no_phone_number))
    }
    return when {
        errorMessages.isNotEmpty() -> {
            // The separator and a newline go only between messages and the suffix once at the end:
            // with two broken rules the result is first, separator, newline, second, suffix.
            val separator = getString(StringIds.error_message_separator) + "\n"
            val suffix = getString(StringIds.error_message_suffix)
            errorMessages.joinToString(separator = separator, postfix = suffix)
        }
        else -> null
    }

}

fun FragmentActivity.navigateTo(fragment: Fragment, bundle: Bundle = Bundle(), strategyTag: TransitionMode, rootPageName: String? = null) {
    val mManager = supportFragmentManager
    val route = NavigationRequest(IdRes2.content_fragment, fragment, bundle, strategyTag, rootPageName)
    val tran = mManager.beginTransaction()
    route.animation.apply {
        // Custom animations are set only when at least one of the four ids differs from -1; -1 in
        // all four leaves the transaction's own animations.
        if (enter != -1 || exit != -1 || popEnter != -1 || popExit != -1) {
            tran.setCustomAnimations(enter, exit, popEnter, popExit)
        }
    }
    // Overwrites any arguments the fragment already had with the bundle, which defaults to an
    // empty one.
    fragment.arguments = bundle
    when (strategyTag) {
        TransitionMode.AddStack -> {
            // The back stack entry is named by the fragment's class name, the same string used as
            // its tag, so a later PopStackAndAdd or PopStack can pop back to it by passing that
            // name as rootPageName.
            tran.addToBackStack(fragment.javaClass.name)
            tran.replace(IdRes2.content_fragment, fragment, fragment.javaClass.name)
        }
        TransitionMode.PopStackAndAdd -> {
            // popBackStack is queued rather than run at once, so the pop down to and including the
            // rootPageName entry and this transaction's replace both run as pending operations, in
            // that order.
            mManager.popBackStack(rootPageName, FragmentManager.POP_BACK_STACK_INCLUSIVE)
            tran.addToBackStack(fragment.javaClass.name)
            tran.replace(IdRes2.content_fragment, fragment, fragment.javaClass.name)
        }
        TransitionMode.Replace -> {
            // Replace records no back stack entry, so Back does not return to the fragment being
            // replaced.
            tran.replace(IdRes2.content_fragment, fragment, fragment.javaClass.name)
        }
        TransitionMode.PopStack -> {
            // popBackStackImmediate pops at once; the transaction committed afterwards holds only
            // the custom animations, if any.
            mManager.popBackStackImmediate(rootPageName, FragmentManager.POP_BACK_STACK_INCLUSIVE)
        }
        else -> {}
    }
    // Committing while allowing state loss means a call after the activity has saved its state
    // does not throw, but the change may be lost if the activity is restored.
    tran.commitAllowingStateLoss()
}

/**
 * Always reports RESULT_OK; success or failure travels in the walletResultCode extra as the
 * DialogMessage enum name, with the url and error message as extras that default to empty strings.
 */
fun FragmentActivity.finishWithResult(code: DialogMessage = DialogMessage.Success, url: String = "", errorMessage: String = "") {
    val returnIntent = Intent()
    returnIntent.putExtra("walletResultCode", code.name)
    returnIntent.putExtra("walletRedirectUrl", url)
    returnIntent.putExtra("walletErrorMessage", errorMessage)
    setResult(Activity.RESULT_OK, returnIntent)
    finish()
}


fun FragmentActivity.showErrorDialog(
    title: String? = null,
    description: String? = null,
    buttonText: String? = null,
    onClick: (FragmentActivity) -> Unit = {}
) {
    val errorDialogFragment = ErrorDialogFragment2()
    errorDialogFragment.apply {

        this.title = title
        this.description = description
        this.dialogState = ActivityCallbackWrapper(onClick)
        this.buttonText = buttonText

    }
    DialogShower.show(errorDialogFragment, supportFragmentManager, "wallet.error")
}

internal fun FragmentActivity.showVerificationError(type: DialogType) {
    // Only Restricted gets a title; the other types show a description alone, and any type not
    // listed falls back to the system error description.
    val code = when (type) {
        DialogType.Restricted -> Pair(
            getString(StringIds.error_dialog_verify_restricted_title),
            getString(StringIds.error_dialog_verify_restricted_desc)
        )
        DialogType.UserStatusIncorrect -> Pair(
            null,
            getString(StringIds.user_status_incorrect_desc)
        )
        DialogType.UserVerifyFail -> Pair(
            null,
            getString(StringIds.dialog_duplicated_verify_fail)
        )
        DialogType.TempRestricted -> Pair(
            null,
            getString(StringIds.dialog_temp_restricted_desc)
        )
        else -> Pair(
            null,
            getString(StringIds.error_dialog_system_description)
        )
    }
    // The dialog's button hands control to the type's own onClick with this activity.
    showErrorDialog(
        title = code.first,
        description = code.second,
        onClick = { type.onClick(this) }
    )
}

internal fun FragmentActivity.showPasscodeError(type: PasscodeErrorType, validation: PasscodeValidation?) {
    val code = when (type) {
        PasscodeErrorType.PasscodeInvalid -> Pair(
            getString(StringIds.error_dialog_passcode_invalid_title),
            buildErrorMessage(validation)
        )
        PasscodeErrorType.PasscodeConfirmedIncorrect -> Pair(
            null,
            getString(StringIds.error_dialog_passcode_incorrect_description)
        )
        PasscodeErrorType.UserStatusIncorrect -> Pair(
            null,
            getString(StringIds.user_status_incorrect_desc)
        )

        // Five types share the system error description; listing every type makes the when
        // exhaustive without an else, so a new PasscodeErrorType has to be added here before the
        // code compiles.
        PasscodeErrorType.UncaughtError, PasscodeErrorType.PasscodeIncorrect, PasscodeErrorType.PasscodeRestricted,
        PasscodeErrorType.UserPasscodeIncorrect, PasscodeErrorType.SystemError -> Pair(
            null,
            getString(StringIds.error_dialog_system_description)
        )
    }
    showErrorDialog(
        title = code.first,
        description = code.second,
        onClick = { type.onClick(this) }
    )
}
