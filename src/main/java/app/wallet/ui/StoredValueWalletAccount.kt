package app.wallet.ui

import com.garravio.sdk.wallet.VerifyMode

/** A launch onto one stored-value card, named by its id and the kind of id. */
class StoredValueWalletAccount(
    token: String,
    saveCard: Boolean,
    forceRefresh: Boolean,
    val storedValueId: String,
    val storedValueIdType: IdType,
) : WalletInfo(token, VerifyMode.StoredValue, saveCard, forceRefresh)
