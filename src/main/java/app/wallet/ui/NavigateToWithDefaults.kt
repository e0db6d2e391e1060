package app.wallet.ui

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

/** navigateTo with a missing argument bundle taken as empty. */
fun FragmentActivity.navigateToWithDefaults(
    fragment: Fragment,
    args: Bundle? = null,
    transitionMode: TransitionMode,
    rootPageName: String? = null,
) = navigateTo(fragment, args ?: Bundle(), transitionMode, rootPageName)
