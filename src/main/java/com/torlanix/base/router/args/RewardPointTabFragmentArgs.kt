package com.torlanix.base.router.args

import android.os.Bundle

/** The route to a reward activity's tabs: the activity [id] and the tab [index] shown first. */
class RewardPointTabFragmentArgs(val id: Int, val index: Int) {
    fun toBundle(): Bundle = Bundle().apply {
        putInt("id", id)
        putInt("index", index)
    }

    companion object {
        /** The values as put by [toBundle], or as the strings of a link's query. */
        @JvmStatic
        fun fromBundle(bundle: Bundle?) = RewardPointTabFragmentArgs(bundle.int("id"), bundle.int("index"))

        @Suppress("DEPRECATION")
        private fun Bundle?.int(key: String) = this?.get(key)?.toString()?.toIntOrNull() ?: 0
    }
}
