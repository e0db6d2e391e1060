package brivanor

import com.torlanix.brivanor.v3.BrivaNorFragmentV3

/** Rebuilds the member zone's list each time its data was loaded (or read from the saved copy). */
class DataUpdatedObserver(private val fragment: BrivaNorFragmentV3) : (Unit?) -> Unit {
    override fun invoke(unit: Unit?) = fragment.updateContent()
}
