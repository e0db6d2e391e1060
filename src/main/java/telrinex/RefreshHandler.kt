/*
 * On an app refresh event, reapplies the stored state's mode and refreshes the view model; when
 * stateLazy holds no value it does nothing.
 */
package telrinex

import app.main.ui.AppRefreshEvent

class RefreshHandler(private val presenter: TelriNexStatusController) :
    (AppRefreshEvent) -> Unit {

    override fun invoke(event: AppRefreshEvent) {
        val stateUpdate = presenter.viewModel.stateLazy.value.getValue()
        if (stateUpdate != null) {
            presenter.setMode(stateUpdate.state)
            presenter.viewModel.refresh()
        }
    }
}
