package com.garravio.sdk.wallet

import android.os.Bundle
import app.wallet.ui.TransitionMode
import wallet.navigateToWithDefaults

class StoredValueFunction(private val receiver: CouponDetailView) : Function1<String, Unit> {
    override fun invoke(uuid: String) {
        val fragment = receiver
        val bundle = Bundle()
        bundle.putString("stored.value.stored.value.method.uuid", uuid)
        val bundle2 = Bundle()
        // The destination name and its arguments go under passcode keys, with the uuid travelling
        // inside the nested bundle.
        bundle2.putString("passcode.destination", "StoredValue")
        bundle2.putBundle("passcode.destination.bundle", bundle)
        val activity = fragment.requireActivity()
        navigateToWithDefaults(
            activity,
            StoredValueScreen(),
            bundle2,
            TransitionMode.AddStack
        )
    }
}
