package app.productcard2

import android.content.DialogInterface
import extensions.notifyDataChanged

/** The restricted-product dialog's confirm on a card: [type] 0 shows the card's product again, now unblurred. */
internal class RestrictedDialogCallback(private val view: ProductCardView, private val type: Int) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        if (type == 0) view.vm.productLiveData.notifyDataChanged()
    }
}
