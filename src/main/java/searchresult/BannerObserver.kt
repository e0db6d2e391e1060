package searchresult

import com.torlanix.search.result.SearchResultFragment
import listmode.ListMode

/** The list mode picked on the radio banner: checked there, and the list takes its layout. */
class BannerObserver(private val fragment: SearchResultFragment) : (ListMode) -> Unit {
    override fun invoke(mode: ListMode) {
        fragment.checkedMode = mode
        fragment.radioBanner.setCheckedMode(mode)
        fragment.viewModel.layoutStateEvent.value = mode.style
    }
}
