/*
 * Copies a referral code to the system clipboard and then reports the code through the view
 * model's toast event.
 */
package brivanor

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import com.torlanix.brivanor.v3.BrivaNorFragmentV3

/** Copies the member's referral code and says so. */
class ReferralCodeObserver(private val fragment: BrivaNorFragmentV3) : (String?) -> Unit {
    override fun invoke(code: String?) {
        // Null or empty codes are ignored, so the clipboard is left as it was.
        if (code.isNullOrEmpty()) return
        val clipboard = fragment.requireContext().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        clipboard.setPrimaryClip(ClipData.newPlainText("referral", code))
        // The toast text is the code itself.
        fragment.viewModel.toastEvent.value = code
    }
}
