package sidebarui

import com.torlanix.navigationpage.multilayer.MultiLayerNavigationFragment
import events.Event

/** Cancel chosen: the sidebar closes, as its back button does. */
class BlurCancelClickListener(private val fragment: MultiLayerNavigationFragment) : (Event<Boolean>) -> Unit {
    override fun invoke(event: Event<Boolean>) {
        event.contentIfNotHandled()?.let { fragment.activity?.onBackPressedDispatcher?.onBackPressed() }
    }
}
