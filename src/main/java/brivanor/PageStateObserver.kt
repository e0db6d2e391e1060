package brivanor

import com.torlanix.brivanor.v3.BrivaNorFragmentV3
import status.NetworkErrorState

/** Shows the progress bar while a load runs, and the network error message when there is no data at all. */
class PageStateObserver(private val fragment: BrivaNorFragmentV3) : (Any?) -> Unit {
    override fun invoke(state: Any?) {
        when (state) {
            true -> fragment.progressHandler?.show()
            false -> fragment.progressHandler?.hide()
            is NetworkErrorState -> if (state.isError) {
                fragment.viewModel.toastEvent.value = fragment.getString(app.main.ui.AppStrings.data_error)
            }
        }
    }
}
