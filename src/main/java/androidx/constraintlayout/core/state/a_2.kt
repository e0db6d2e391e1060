package androidx.constraintlayout.core.state

import com.torlanix.category.newcategory.RadioBannerV2
import com.torlanix.search.result.SearchResultFragment
import com.torlanix.staffboard.StaffBoardListFragment
import listmode.ListMode
import staffboard.StaffBoardItem

/**
 * The search results' radio banner: the mode picked goes to the view model, which lays the list out in it.
 * For the staff board list, its first page: the page's boards replace those shown.
 */
class a_2 private constructor(
    private val fragment: SearchResultFragment?,
    private val staffBoard: StaffBoardListFragment?,
) : RadioBannerV2.OnRadioBannerClickListener, StaffBoardListFragment.Callback {
    constructor(fragment: SearchResultFragment) : this(fragment, null)
    constructor(fragment: StaffBoardListFragment) : this(null, fragment)

    override fun onClick(mode: ListMode) {
        fragment!!.viewModel.bannerData.value = mode
    }

    override fun onLoaded(page: List<StaffBoardItem>) = staffBoard!!.showBoards(page, false)
}
