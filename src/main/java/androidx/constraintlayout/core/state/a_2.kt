package androidx.constraintlayout.core.state

import com.torlanix.category.newcategory.RadioBannerV2
import com.torlanix.search.result.SearchResultFragment
import listmode.ListMode

/** The search results' radio banner: the mode picked goes to the view model, which lays the list out in it. */
class a_2(private val fragment: SearchResultFragment) : RadioBannerV2.OnRadioBannerClickListener {
    override fun onClick(mode: ListMode) {
        fragment.viewModel.bannerData.value = mode
    }
}
