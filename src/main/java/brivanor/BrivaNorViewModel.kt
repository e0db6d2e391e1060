package brivanor

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.api.RemoveMemberPhotoCall
import app.api.StartUploadMemberPhotoSuspend
import app.main.ui.PreferenceStore
import com.torlanix.nineyirouter.RouteMeta
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch
import prefs.MemberZonePreferences
import reporting.ErrorReporter
import repository.MemberZoneRepository
import status.NetworkErrorState

/**
 * The member zone's data ([state]) and the events its screen acts on: [dataUpdated] after each
 * load, navigation, the LINE binding steps, the member photo and the sign-out.
 */
class BrivaNorViewModel(
    val brivaNorPreferences: MemberZonePreferences,
    val repository: MemberZoneRepository,
) : ViewModel() {
    val state = MutableLiveData<MemberZoneState>()
    val localData = MemberZoneLocalData(repository.dataSaver)

    val toastEvent = MutableLiveData<String>()
    val lineLoginEvent = MutableLiveData<Unit>()
    val dataUpdated = MutableLiveData<Unit>()
    val lineBindingResult = MutableLiveData<Boolean>()
    val memberCardEvent = MutableLiveData<Unit>()
    /** true/false while a load runs or not, or a NetworkErrorState. */
    val pageState = MutableLiveData<Any>()
    val lineBindingPrivacy = MutableLiveData<Unit>()
    val logoutResult = MutableLiveData<Boolean>()
    val deleteAccountResult = MutableLiveData<Boolean>()
    val navigationEvent = MutableLiveData<RouteMeta>()
    val errorMessage = MutableLiveData<String>()
    val dialogEvent = MutableLiveData<String>()
    val referralCodeEvent = MutableLiveData<String>()
    val storeCreditResult = MutableLiveData<String>()
    val pointSwapResult = MutableLiveData<String>()
    val lineCouponResult = MutableLiveData<Unit>()
    /** The permission the photo step asks for. */
    val permissionEvent = MutableLiveData<String>()
    val photoState = MutableLiveData<PhotoState>()

    /** Loads the member zone from the backend; [showError] also reports a failure. */
    fun refreshBrivanor(showError: Boolean) {
        viewModelScope.launch {
            pageState.value = true
            try {
                state.value = repository.loadMemberZone()
                dataUpdated.value = Unit
            } catch (e: CancellationException) {
                throw e
            } catch (e: Throwable) {
                if (showError) ErrorReporter.report(e)
                errorMessage.value = e.message ?: e.javaClass.simpleName
                pageState.value = NetworkErrorState(true)
            } finally {
                pageState.value = false
            }
        }
    }

    /** The LINE banner's first step: the binding privacy terms. */
    fun startLineBinding() {
        lineBindingPrivacy.value = Unit
    }

    /** After the terms are accepted: sign in with LINE. */
    fun lineLogin() {
        lineLoginEvent.value = Unit
    }

    /** Binds the LINE account that signed in; the result popup follows. */
    fun bindLine(lineUserId: String) {
        viewModelScope.launch {
            val success = try {
                repository.bindLine(lineUserId)
            } catch (e: CancellationException) {
                throw e
            } catch (e: Throwable) {
                ErrorReporter.report(e)
                false
            }
            lineBindingResult.value = success
        }
    }

    /** The photo step: [PhotoState.PickCamera] asks for the camera first, [PhotoState.PickGallery] opens the gallery. */
    fun editPhoto(source: PhotoState) {
        if (source == PhotoState.PickCamera) permissionEvent.value = android.Manifest.permission.CAMERA else photoState.value = source
    }

    /** Sends the photo at [photoPath] as the member's photo, then reloads. */
    fun uploadPhoto(photoPath: String) {
        val memberId = state.value?.mVipMemberDataRoot?.datum?.vipMemberInfo?.memberId ?: return
        viewModelScope.launch {
            try {
                StartUploadMemberPhotoSuspend(memberId, photoPath)
                photoState.value = PhotoState.Uploaded
                refreshBrivanor(true)
            } catch (e: CancellationException) {
                throw e
            } catch (e: Throwable) {
                ErrorReporter.report(e)
                errorMessage.value = e.message ?: e.javaClass.simpleName
            }
        }
    }

    /** Removes the member's photo, then reloads. */
    fun removePhoto() {
        val memberId = state.value?.mVipMemberDataRoot?.datum?.vipMemberInfo?.memberId ?: return
        viewModelScope.launch {
            try {
                RemoveMemberPhotoCall(memberId).execute()
                refreshBrivanor(true)
            } catch (e: CancellationException) {
                throw e
            } catch (e: Throwable) {
                ErrorReporter.report(e)
            }
        }
    }

    /** Signs the member out of the app. */
    fun logout() {
        val store = PreferenceStore()
        store.remove("com.login.member.member.code")
        store.remove("com.login.member.member.cardid")
        logoutResult.value = true
    }
}
