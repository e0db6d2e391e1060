package com.garravio.sdk.wallet

/** Names the fragment result a handled back press posts (addBackCallback's isHandlingService). */
class BackPressHandlerFragment {
    companion object {
        const val GO_BACK_FRAGMENT_REQUEST = "go.back.fragment.request"
    }
}
