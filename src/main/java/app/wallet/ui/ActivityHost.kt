package app.wallet.ui

import androidx.fragment.app.FragmentActivity

/** Something that acts on the activity ActivityHandler is handed. */
interface ActivityHost {
    fun onActivity(activity: FragmentActivity)
}
