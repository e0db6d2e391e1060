package com.torlanix.base.router.args

import android.os.Bundle

/** The route to the shop's referee locations: the [shopId] whose locations are listed. */
class LocationRefereeListFragmentArgs(val shopId: Int) {
    fun toBundle(): Bundle = Bundle().apply { putInt("shopId", shopId) }
}
