package brivanor.setting

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.member.MemberData
import brivanor.common.ViewState
import brivanor.present.PresentState
import com.torlanix.data.model.brivanor.VipMemberPostData
import com.torlanix.views.OptionsCheckGroup
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch
import reporting.ErrorReporter

/** The member settings: the member's registration, its update and the registration present. */
class BrivaNorSettingViewModel(val repository: BrivaNorRepository) : ViewModel() {
    /** What the screen shows: [type] Normal once [memberData] came. */
    class State(var type: ViewState, var memberData: MemberData?)

    val state = State(ViewState.Loading, repository.memberData)
    val stateChanged = MutableLiveData<Unit>()
    val presentState = MutableLiveData<PresentState>()
    val loading = MutableLiveData<Boolean>()
    /** Set when the screen should say that the registration was saved without a present. */
    val resetDialog = MutableLiveData<Boolean>()

    fun load() {
        viewModelScope.launch {
            try {
                state.memberData = repository.loadMemberData()
                state.type = ViewState.Normal
            } catch (e: CancellationException) {
                throw e
            } catch (e: Throwable) {
                ErrorReporter.report(e)
                state.type = ViewState.Error
            }
            stateChanged.value = Unit
        }
    }

    fun resetRegistrationState(showDialog: Boolean) {
        presentState.value = PresentState.Hidden
        if (showDialog) resetDialog.value = true
    }

    /** Runs the present status check; when it fails, the registration state is reset instead. */
    suspend fun checkPresentStatus(action: CheckPresentStatusAction, onResetRegistrationAction: ResetRegistrationAction) {
        try {
            action()
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            ErrorReporter.report(e)
            onResetRegistrationAction()
        }
    }

    /** Saves the registration ([postData], of [type]) with the switches of [options], then checks the present. */
    fun updateVipMemberRegistration(postData: VipMemberPostData, type: Int, options: OptionsCheckGroup.OptionsState, showDialog: Boolean) {
        loading.value = true
        viewModelScope.launch {
            UpdateVipRegistrationAction(true, this@BrivaNorSettingViewModel, postData, type, options, false, showDialog)()
        }
    }
}
