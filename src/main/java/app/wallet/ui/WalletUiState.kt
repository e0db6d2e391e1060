package app.wallet.ui

import com.garravio.sdk.wallet.ThemeData
import com.garravio.sdk.wallet.ViewStateObservable

/** The wallet activity's screen state: the user's state and the theme it is shown in. */
data class WalletUiState(
    val state: ViewStateObservable?,
    val snapshot: ThemeData?,
) {
    val viewState: ViewStateObservable? get() = state
    val theme: ThemeData? get() = snapshot
}
