package com.torlanix.base.router.args

import android.os.Bundle

/** The member card manager's arguments: whether the member has an e-invoice carrier code. */
class MemberCardManagerActivityArgs(val hasCarrierCode: Boolean) {
    fun toBundle(): Bundle = Bundle().apply { putBoolean("hasCarrierCode", hasCarrierCode) }
}
