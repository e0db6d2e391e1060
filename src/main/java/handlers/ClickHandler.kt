package handlers

import android.view.View
import com.garravio.sdk.wallet.ErrorDialogFragment2

/** The wallet dialogs' button clicks; [kind] picks the owner [target] is (2: the error dialog). */
class ClickHandler(private val target: Any, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (kind) {
            2 -> (target as ErrorDialogFragment2).apply {
                // The dialog closes first; its action then runs on the activity it was shown over.
                val activity = requireActivity()
                dismiss()
                dialogState?.invoke(activity)
            }
        }
    }
}
