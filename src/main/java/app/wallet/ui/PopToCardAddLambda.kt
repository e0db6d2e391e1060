package app.wallet.ui

import androidx.fragment.app.FragmentActivity
import com.garravio.sdk.wallet.SettingsFragment2

/** Pops the back stack to [SettingsFragment2] and adds a new instance of it */
class PopToCardAddLambda : (FragmentActivity) -> Unit {
    override fun invoke(activity: FragmentActivity) {
        // Pops back to the SettingsFragment2 entry by class name, then adds a fresh instance.
        activity.navigateTo(
            fragment = SettingsFragment2(),
            strategyTag = TransitionMode.PopStackAndAdd,
            rootPageName = SettingsFragment2::class.java.name
        )
    }

    companion object {
        /**
         * Shared instance, because the lambda holds no state.
         */
        val instance = PopToCardAddLambda()
    }
}
