package cart

import android.content.Context
import androidx.appcompat.app.AlertDialog
import com.torlanix.nineyirouter.Router
import productinfo.CollectionItem

/** Opens product pages: one sale page, or a pick among a group's. */
object ProductNavigator {
    /** The product page of [salePageId] (or of a hidden page's [code]); [kind] is the page's kind. */
    @JvmStatic
    fun openSalePage(context: Context, salePageId: Int, code: String?, kind: String) {
        val query = "salePageId=$salePageId&kind=$kind" + (code?.let { "&salePageCode=$it" } ?: "")
        Router.build("com.torlanix.product.ProductPageActivity?$query").navigate(context)
    }

    @JvmStatic
    fun openCollections(context: Context, list: List<CollectionItem>) {
        AlertDialog.Builder(context)
            .setItems(list.map { it.title }.toTypedArray()) { _, which -> openSalePage(context, list[which].salePageId, null, "Normal") }
            .show()
    }
}
