package dialog

import android.app.Dialog
import android.content.Context

/** A dialog with a close button, which dismisses it (app.clickhandlers.DialogClickListener type 1). */
class CloseableDialog(context: Context) : Dialog(context)
