package com.torlanix.base.router.args

import android.os.Bundle

/** The route to a reward activity's tabs: the activity [id] and the tab [index] shown first. */
class RewardPointTabFragmentArgs(val id: Int, val index: Int) {
    fun toBundle(): Bundle = Bundle().apply {
        putInt("id", id)
        putInt("index", index)
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle?) = RewardPointTabFragmentArgs(bundle?.getInt("id") ?: 0, bundle?.getInt("index") ?: 0)
    }
}
