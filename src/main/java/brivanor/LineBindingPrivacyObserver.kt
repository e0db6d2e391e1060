/*
 * Every emission, whatever its value and even null, makes the fragment show the LINE binding terms
 * dialog.
 */
package brivanor

import com.torlanix.brivanor.v3.BrivaNorFragmentV3

/** Shows the LINE binding terms. */
class LineBindingPrivacyObserver(private val fragment: BrivaNorFragmentV3) : (Unit?) -> Unit {
    override fun invoke(unit: Unit?) = fragment.showLineBindingPrivacyDialog()
}
