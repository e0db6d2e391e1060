package com.torlanix.base.router.args

import android.os.Bundle

/** The route to the member card manager; [hasCarrierCode] tells whether the member keeps an e-invoice carrier code. */
class MemberCardManagerActivityArgs(val hasCarrierCode: Boolean) {
    fun toBundle(): Bundle = Bundle().apply { putBoolean("hasCarrierCode", hasCarrierCode) }
}
