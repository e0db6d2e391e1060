/*
 * Three click listeners take their collaborators as Any and cast them back on each click, so a
 * wrong type given at construction throws a ClassCastException only when the view is tapped. One
 * shows the cookie store's cookies for a URL held in a LiveData inside an alert dialog. One passes
 * a member card's cardNumber to a ShopActionHandler as its url. One forwards a banner to the
 * column holder's banner click listener.
 */
package app.cms.productcard

import android.view.View
import android.webkit.CookieManager
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LiveData
import app.cms.CmsAdapter
import app.dialog.DebugCookieDialog
import app.dialog.DialogDismissListener
import com.torlanix.R
import app.shop.ShopActionHandler
import com.torlanix.data.model.cms.model.data.CmsBannerMaterial
import com.torlanix.brivanor.v3.cardmanager.MemberCardData
import cardmanager.callbacks.CardItemHolder

/**
 * urlRef must be a LiveData whose value is a String or null, and dialogRef a DebugCookieDialog,
 * which supplies the inflater and context for a new AlertDialog on every click.
 */
internal class DebugCookieClickListener(
    private val urlRef: Any, private val dialogRef: Any,
) : View.OnClickListener {

    override fun onClick(p0: View?) {
        (urlRef as LiveData<*>).let { liveData ->
            (dialogRef as DebugCookieDialog).let { dialog ->
            val cookieManager = CookieManager.getInstance()
            // The URL is read at click time, so the dialog reflects the LiveData's current value;
            // a value that is not a String throws here.
            val urlString: String? =
                liveData.value as String?
            val cookie = cookieManager.getCookie(urlString)

            val dialogContentView = dialog.inflater.inflate(
                R.layout.shoppingcart_debug_cookie_dialog,
                null,
                false
            )
            val tvTitle = dialogContentView.findViewById<View>(
                R.id.title
            ) as TextView
            tvTitle.text = "Cookie on: ${liveData.value}"
            val tvContent =
                dialogContentView.findViewById<View>(
                    R.id.contentText
                ) as TextView
            tvContent.text = cookie
            // The alert is built and shown in one chain and no reference to it is kept; OK is
            // wired to a DialogDismissListener.
            val listener = DialogDismissListener()
            AlertDialog.Builder(dialog.context)
                .setView(dialogContentView)
                .setPositiveButton(
                    "OK",
                    listener
                )
                .show()
            }
        }
    }

}

internal class MemberCardLinkClickListener(
    private val holderRef: Any, private val dataRef: Any,
) : View.OnClickListener {

    override fun onClick(p0: View?) {
        (holderRef as CardItemHolder).let { holder ->
            (dataRef as MemberCardData).let { data ->
            val link = data.cardNumber

            // If the holder's context is not a FragmentActivity, the click does nothing;
            // showLoading and url are set before handle is called.
            val activity = holder.context as? FragmentActivity ?: return
            val handler = ShopActionHandler()
            handler.showLoading = false
            handler.url = link
            handler.handle(activity)
            }
        }
    }

}
/**
 * The holder must be a CmsColumnsViewHolder, and its bannerClickListener must be a
 * CmsAdapter.BannerClickListener. Otherwise the casts throw on click.
 */
internal class BannerItemClickListener(
    private val holderRef: Any, private val bannerRef: Any,
) : View.OnClickListener {

    override fun onClick(v: View?) {
        (holderRef as CmsColumnsViewHolder).let { fragment ->
            (bannerRef as CmsBannerMaterial).let { banner ->
            val bannerListener =
                fragment.bannerClickListener as CmsAdapter.BannerClickListener
            bannerListener.onBannerClick(banner)
            }
        }
    }

}
