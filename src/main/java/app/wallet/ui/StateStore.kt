package app.wallet.ui

import android.os.Bundle
import com.garravio.sdk.wallet.Outcome

/** Where a new passcode goes: the check of the first entry, the confirmation, and the error each code means. */
interface StateStore<T> {
    /**
     * The two async methods report completion as an Outcome carrying no payload.
     */
    fun fetch(errorCode: String?): T

    suspend fun fetchAsync(errorCode: String): Outcome<WalletRequestBase>

    fun restoreState(bundle: Bundle)

    suspend fun refreshAsync(errorCode: String): Outcome<WalletRequestBase>
}
