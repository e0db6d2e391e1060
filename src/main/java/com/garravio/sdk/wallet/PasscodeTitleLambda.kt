/*
 * Chooses the passcode screen title from the fragment's strings: true gives the re-enter title and
 * false gives the new-passcode title.
 */
package com.garravio.sdk.wallet

import app.wallet.ui.BannerState as StringIds

class PasscodeTitleLambda(private val fragment: PasscodeSetFragment) : (Boolean) -> String {
    override fun invoke(confirmationParam: Boolean): String {
        return fragment.getString(
            if (confirmationParam) {
                StringIds.reenter_passcode_title
            } else {
                StringIds.setting_new_passcode_title
            }
        )
    }
}
