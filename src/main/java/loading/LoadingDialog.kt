package loading

import android.app.Dialog
import android.content.Context
import android.widget.ProgressBar

/** A spinning progress bar over the screen, not cancelable; [close] ends it. */
class LoadingDialog(context: Context) : Dialog(context) {
    init {
        setContentView(ProgressBar(context))
        setCancelable(false)
    }

    fun close() = dismiss()
}
