package brivanor

import com.torlanix.brivanor.v3.BrivaNorFragmentV3

/**
 * Signs in with LINE and binds the account. The LINE SDK is a stand-in here (stubs/line): its
 * sign-in answers at once with the LINE user of the setting `line.userId`.
 */
class LineLoginObserver(private val fragment: BrivaNorFragmentV3) : (Unit?) -> Unit {
    override fun invoke(unit: Unit?) {
        fragment.viewModel.bindLine(System.getProperty("line.userId") ?: "U-line-member")
    }
}
