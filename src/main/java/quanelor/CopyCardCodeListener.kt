/*
 * Copies the current member card's code when a dialog button is pressed.
 */
package quanelor

import android.content.DialogInterface
import com.torlanix.brivanor.v3.cardmanager.quanelor.ForgetMemberCardFragment
import app.util.CardCodeCopier

internal class CopyCardCodeListener(private val fragment: ForgetMemberCardFragment) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        // The code is read at click time, so it reflects the view model's current card.
        val cardCode = fragment.viewModel.cardInfo.cardCode
        CardCodeCopier(cardCode).copy(fragment.requireContext())
    }
}
