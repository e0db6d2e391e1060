/*
 * Decides the present button's state: a forced or requested hide resets registration at once,
 * otherwise the repository's present status enables it only if EnablePresentBtn is true.
 */
package brivanor.setting

import brivanor.present.PresentState

class CheckPresentStatusAction(
    private val forceHide: Boolean,
    private val isHideRequested: Boolean,
    private val viewModel: BrivaNorSettingViewModel,
) {
    suspend operator fun invoke() {
        if (forceHide || isHideRequested) {
            viewModel.resetRegistrationState(showDialog = isHideRequested)
            return
        }
        val response = viewModel.repository.getPresentStatus()
        // Null Data or flag counts as disabled.
        if (response.Data?.EnablePresentBtn == true) {
            viewModel.presentState.value = PresentState.Enabled
        } else {
            viewModel.resetRegistrationState(showDialog = isHideRequested)
        }
    }
}
