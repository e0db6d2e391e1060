/*
 * Resolves the passcode screen title through the fragment's context: true selects the re-enter
 * title, false the setting title. requireContext throws if the fragment is not attached.
 */
package com.garravio.sdk.wallet

import app.wallet.ui.BannerState as StringIds

class PasscodeTitleSelector(private val fragment: PasscodeSetFragment) :
    Function1<Boolean, String> {
    override fun invoke(isReentering: Boolean): String =
        fragment.requireContext().getString(
            if (isReentering) {
                StringIds.reenter_passcode_title
            } else StringIds.setting_your_passcode_title
        )
}
