package app.prompt

import androidx.fragment.app.DialogFragment

/** A yes/no prompt; [options] says whom to tell the answer. */
class PromptDialog(val options: Options) : DialogFragment() {
    class Options(val onResult: (Boolean) -> Unit)
}
