/*
 * Activity helpers for registering a back-press callback and for looking up a support fragment by
 * view id.
 */
package app.util

import android.app.Activity
import androidx.activity.ComponentActivity
import androidx.annotation.IdRes
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import b3.OnBackCallback

fun ComponentActivity.registerOnBackInvoked(onBackInvoked: (OnBackCallback) -> Unit) {
    // Passing the activity as lifecycle owner ties the callback to its lifecycle, so it is removed
    // when the activity is destroyed.
    onBackPressedDispatcher.addCallback(
        this,
        OnBackCallback(
            enabled = true,
            onBackPressedDispatcher = onBackPressedDispatcher,
            onBackInvoked = onBackInvoked,
        )
    )
}

fun Activity.findFragmentById(
    @IdRes
    id: Int,
): Fragment? {
    // A plain activity yields null instead of failing the cast.
    return this.takeIf { this is FragmentActivity }
        ?.let {
            (it as FragmentActivity)
                .supportFragmentManager
                ?.findFragmentById(id)
        }
}
