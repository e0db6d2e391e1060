package brivanor

import com.torlanix.brivanor.v3.BrivaNorFragmentV3

/** Starts binding the member's LINE account from the member zone. */
class LineBindingSectionClickListener(private val fragment: BrivaNorFragmentV3) {
    fun onClick() = fragment.viewModel.startLineBinding()
}
