package app.cms

import android.content.DialogInterface
import app.cms.sections.SaleItemInfo

/** The confirmation of a restricted product: its page opens. */
class OpenProductCallback(private val adapter: CmsAdapter, private val item: SaleItemInfo) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        adapter.openSaleItem(item)
    }
}
