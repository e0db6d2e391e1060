package brivanor

import androidx.appcompat.app.AlertDialog
import app.main.ui.AppStrings
import com.torlanix.brivanor.v3.BrivaNorFragmentV3

/** Shows a message of the member zone in a dialog. */
class DialogEventObserver(private val fragment: BrivaNorFragmentV3) : (String?) -> Unit {
    override fun invoke(message: String?) {
        if (message.isNullOrEmpty()) return
        AlertDialog.Builder(fragment.requireContext()).setMessage(message).setPositiveButton(AppStrings.ok, null).show()
    }
}
