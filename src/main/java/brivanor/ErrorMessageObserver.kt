package brivanor

import android.widget.Toast
import com.torlanix.brivanor.v3.BrivaNorFragmentV3

/** Shows why a member zone load or step failed. */
class ErrorMessageObserver(private val fragment: BrivaNorFragmentV3) : (String?) -> Unit {
    override fun invoke(message: String?) {
        if (!message.isNullOrEmpty()) Toast.makeText(fragment.requireContext(), message, Toast.LENGTH_LONG).show()
    }
}
