/*
 * Posts the VIP registration options with the stored GUID. On API0001 it checks present status,
 * with a reset as fallback; on any other return code it resets the registration state. Loading is
 * cleared in finally whatever the outcome.
 */
package brivanor.setting

import app.api.ApiServiceLocator
import reporting.ErrorReporter
import app.result.ApiResultCode
import com.torlanix.data.model.brivanor.VipMemberPostData
import com.torlanix.views.OptionsCheckGroup
import kotlinx.coroutines.CancellationException

class UpdateVipRegistrationAction(
    private val showErrors: Boolean,
    private val viewModel: BrivaNorSettingViewModel,
    private val postData: VipMemberPostData,
    private val registrationType: Int,
    private val optionsState: OptionsCheckGroup.OptionsState,
    private val isEnabled: Boolean,
    private val showDialog: Boolean,
) {
    suspend operator fun invoke() {
        try {
            val guid = viewModel.repository.preferenceStore.getString("com.torlanix.app.guid")
            val result = ApiServiceLocator.updateVipMemberRegistration(
                postData, registrationType, guid,
                optionsState.option1, optionsState.option2, optionsState.option3, optionsState.option4,
            )
            if (result.ReturnCode == ApiResultCode.API0001.toString()) {
                // isEnabled is passed as CheckPresentStatusAction's forceHide, so true resets
                // instead of querying.
                viewModel.checkPresentStatus(
                    CheckPresentStatusAction(isEnabled, showDialog, viewModel),
                    onResetRegistrationAction = ResetRegistrationAction(showDialog, viewModel),
                )
            } else {
                viewModel.resetRegistrationState(showDialog)
            }
        } catch (e: CancellationException) {
            // Rethrown so coroutine cancellation still propagates instead of being swallowed by
            // the Throwable catch.
            throw e
        } catch (e: Throwable) {
            // When showErrors is false, failures are dropped silently and the registration state
            // is not reset.
            if (showErrors) {
                ErrorReporter.report(e)
            }
        } finally {
            viewModel.loading.value = false
        }
    }
}
