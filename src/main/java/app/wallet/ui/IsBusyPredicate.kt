package app.wallet.ui

/**
 * True only while the state is Checking or Setting.
 */
internal object IsBusyPredicate :
    (PasscodeSettingViewModel.PasscodeState) -> Boolean {
    override fun invoke(s: PasscodeSettingViewModel.PasscodeState): Boolean =
        s == PasscodeSettingViewModel.PasscodeState.Checking ||
            s == PasscodeSettingViewModel.PasscodeState.Setting
}
