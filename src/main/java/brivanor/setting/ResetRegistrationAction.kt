/*
 * Wraps resetRegistrationState as a suspend action, passing showDialog through unchanged.
 */
package brivanor.setting

class ResetRegistrationAction(
    private val showDialog: Boolean,
    private val viewModel: BrivaNorSettingViewModel,
) {
    suspend operator fun invoke() {
        viewModel.resetRegistrationState(showDialog = showDialog)
    }
}
