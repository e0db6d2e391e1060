package com.garravio.sdk.wallet

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.wallet.ui.DeleteExpiredPaymentUrlTask
import app.wallet.ui.GetThemeCoroutine
import app.wallet.ui.GetUserSuspend
import app.wallet.ui.SettingsFetchCoroutine
import app.wallet.ui.WalletInfo
import app.wallet.ui.WalletRepo
import app.wallet.ui.WalletRequestBase
import app.wallet.ui.WalletStatusBarTheme
import app.wallet.ui.WalletUiState
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import repository.PaymentUrlHistoryRepository
import ui.VerificationStatus

/**
 * The wallet activity's state: it prunes the payment-URL history, loads the settings and theme,
 * signs the member in with the multipass token it was launched with and loads the wallet user,
 * whose status picks the screen.
 */
class WalletActivityViewModel(
    dataSource: WalletInfo?,
    val repo: WalletRepo,
    val paymentUrlHistoryRepository: PaymentUrlHistoryRepository,
) : WalletViewModel() {
    /** A launch without a multipass token or a known landing has no flow; the wallet then fails to start. */
    private val launched = dataSource != null
    val flow: WalletInfo = dataSource ?: WalletInfo("", VerifyMode.Check, true, false)

    var user: WalletUser? = null

    val loading = MutableLiveData(false)
    val progressVisible: LiveData<Boolean> get() = loading

    val settingsState = MutableLiveData<WalletSettings?>()

    /** The settings the card screens read (the card-bind providers). */
    val creditCardScreenData: LiveData<WalletSettings?> get() = settingsState

    /** The card-entry web page. */
    fun buildPageUrl(): String = repo.domain + "wallet/credit-card"

    val theme = MutableLiveData<ThemeData?>()
    val themeData: LiveData<ThemeData?> get() = theme
    val themeLiveData: LiveData<ThemeData?> get() = theme
    val snapshotLiveData: LiveData<ThemeData?> get() = theme

    val statusBarTheme = MutableLiveData<WalletStatusBarTheme>()
    val statusBar: LiveData<WalletStatusBarTheme> get() = statusBarTheme

    val brightness = MutableLiveData<Float?>()

    /** The user's state; with the theme it makes [uiState]. */
    val data = MutableLiveData<ViewStateObservable?>()

    val uiState = MediatorLiveData<WalletUiState>().also { state ->
        state.addSource(data) { CombinedStateUpdater(state, it ?: ViewStateObservable.IllegalUser, this).invoke() }
        state.addSource(theme) { if (it != null) PublishResultAction(state, this, it).invoke() }
    }

    val verificationStatus = MutableLiveData<VerificationStatus?>()

    /** Whether the user's passcode is stored behind the biometric prompt (the settings switch). */
    val biometricEnabled = MutableLiveData<Boolean?>()

    /** An error that ends the wallet after the system-error dialog. */
    val errorCode = MutableLiveData<DialogMessage?>()

    /** A result that ends the wallet at once. */
    val dialogMessage = MutableLiveData<DialogMessage?>()

    fun accessToken(): String? = token

    fun currentUser(): WalletUser? = user

    suspend fun startWallet(isFirstLaunch: Boolean) {
        viewModelScope.launch { DeleteExpiredPaymentUrlTask(this@WalletActivityViewModel).invoke(this) }
        if (!launched) {
            errorCode.value = DialogMessage.InitialFail
            return
        }
        coroutineScope { SettingsFetchCoroutine(this@WalletActivityViewModel).invoke(this) }
        if (settingsState.value == null) return
        GetThemeCoroutine(this).invoke()
        login()
    }

    /** Signs in with the multipass token; a login that needs an SMS verification stops there. */
    private suspend fun login(verified: Boolean = !flow.saveCard) {
        loading.value = true
        val outcome = awaitResponseWithBody { repo.api.api.multipassLogin(LoginData(flow.token, verified)) }
        var userUuid: String? = null
        handleOutcome(outcome, InitialFailHandler) { answer ->
            if (answer.verificationRequired) {
                verificationStatus.value = VerificationStatus.LoginVerificationRequired
            } else {
                userUuid = answer.userUuid
            }
        }
        userUuid?.let { loadUser(it) }
    }

    /** The login's SMS verification passed: signs in again as verified. */
    fun loginVerified() {
        verificationStatus.value = null
        viewModelScope.launch { login(verified = true) }
    }

    suspend fun loadUser(userUuid: String) {
        loading.value = true
        val outcome = awaitResponseWithBody { GetUserSuspend(repo, token.orEmpty(), userUuid) }
        handleOutcome(outcome, InitialFailHandler) { walletUser ->
            user = walletUser
            data.value = ViewStateObservable.Parser.parse(walletUser.status)
        }
    }

    /**
     * Takes a rotated access token from any answer, then hands a success on; a shared error code
     * ends the wallet with its dialog and any other failure goes to [onFailure].
     */
    fun <T> handleOutcome(outcome: Outcome<T>, onFailure: (WalletActivityViewModel) -> Unit, onSuccess: (T) -> Unit) {
        loading.value = false
        when (outcome) {
            is Outcome.Success -> {
                (outcome.data as? WalletRequestBase)?.requestToken?.let {
                    updateToken(it)
                    requestTokenLiveData.value = it
                }
                onSuccess(outcome.data)
            }
            is Outcome.SharedFail -> {
                sharedErrorCodeLiveData.value = outcome.sharedErrorCode
                errorCode.value = DialogMessage.of(outcome.sharedErrorCode)
            }
            is Outcome.Fail, is Outcome.Error -> onFailure(this)
        }
    }

    companion object {
        private val moshi = Moshi.Builder().addLast(KotlinJsonAdapterFactory()).build()

        fun userJsonAdapter(): JsonAdapter<WalletUser> = moshi.adapter(WalletUser::class.java)
    }
}
