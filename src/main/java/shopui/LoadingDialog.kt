package shopui

import android.content.Context
import android.widget.ProgressBar
import androidx.appcompat.app.AlertDialog

/** A dialog with a spinning progress bar, not cancelable; show it with `dialog.show()`. */
class LoadingDialog(context: Context) {
    val dialog: AlertDialog.Builder = AlertDialog.Builder(context)
        .setView(ProgressBar(context))
        .setCancelable(false)
}
