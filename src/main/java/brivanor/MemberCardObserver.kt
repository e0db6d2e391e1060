package brivanor

import com.torlanix.brivanor.v3.BrivaNorFragmentV3

/** Opens the member card page when the member zone asks for it. */
class MemberCardObserver(private val fragment: BrivaNorFragmentV3) : (Unit?) -> Unit {
    override fun invoke(unit: Unit?) = fragment.openMemberCardPage()
}
