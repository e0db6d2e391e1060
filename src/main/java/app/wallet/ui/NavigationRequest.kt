package app.wallet.ui

import androidx.fragment.app.Fragment

/** One navigation into the container: the screen, its arguments, how, and with which animation. */
class NavigationRequest(
    val containerId: Int,
    val fragment: Fragment,
    val bundle: android.os.Bundle,
    val mode: TransitionMode,
    val rootPageName: String?,
    val animation: FragmentAnimation = FragmentAnimation(),
)
