package com.garravio.sdk.wallet

/** The pay-offline screen, which its pay-result observer (O2oStoreDetailGalleryBinding) names PaymentFragment. */
typealias PaymentFragment = PayOfflineFragment
