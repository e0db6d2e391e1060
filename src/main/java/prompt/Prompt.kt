package prompt

import android.content.Context
import app.dialogs.showMessageDialog
import com.torlanix.R

/** Tells that a share-to-buy product is bought through a shared link, not the cart. */
class Prompt(private val context: Context) {
    fun show() {
        showMessageDialog(context, context.getString(R.string.share_to_buy_dialog_title))
    }
}
