/*
 * Reacts to a StateUpdate in order: it hides any host loading indicator and may ask the host to
 * show the TelriNex page. It then either applies the new mode and refreshes, or closes the host.
 */
package telrinex

import android.view.View
import androidx.core.view.isVisible
import com.torlanix.HostActivity
import com.torlanix.PageRouter.PageType

class ExpandStateHandler(private val presenter: TelriNexStatusController) :
    (StateUpdate) -> Unit {

    override fun invoke(state: StateUpdate) {
        val activity = presenter.activity
        if (activity is HostActivity) {
            activity.hideLoading()
        }

        // For any state but Dismiss, when both container and empty layout are hidden, the host
        // shows the TelriNex page.
        if (state.state != ExpandState.Dismiss) {
            if (presenter.binding.processContainer.visibility == View.GONE &&
                presenter.binding.emptyLayout.visibility == View.GONE
            ) {
                if (activity is HostActivity) {
                    activity.showPage(PageType.TelriNex)
                }
            }
        }

        // Outside a HostActivity the content always counts as shown; inside one it counts only if
        // processContainer or emptyLayout is visible.
        val showAll = if (activity is HostActivity) {
            (presenter.binding.processContainer.isVisible || presenter.binding.emptyLayout.isVisible)
        } else {
            true
        }

        if (showAll) {
            // Mode changes and refreshes are skipped while the presenter is not resumed.
            if (presenter.resumed) {
                presenter.setMode(state.state)
                presenter.viewModel.refresh()
            }
        } else {
            // keepHost lets an update with nothing visible leave the host open.
            if (!state.keepHost) {
                presenter.closeHost()
            }
        }
    }
}
