package salepage

import android.content.Intent
import android.view.View
import com.torlanix.base.config.AppConfig
import com.torlanix.category.SalePageListFragment

/** The share item of a category list: its name and web link, to the app the member picks. */
class ShareClickListener(private val fragment: SalePageListFragment) : View.OnClickListener {
    override fun onClick(v: View) {
        val link = "https://${AppConfig.getWebHost()}/v2/official/SalePageCategory/${fragment.salePageCategoryId}"
        val send = Intent(Intent.ACTION_SEND)
            .setType("text/plain")
            .putExtra(Intent.EXTRA_SUBJECT, fragment.categoryName.orEmpty())
            .putExtra(Intent.EXTRA_TEXT, listOfNotNull(fragment.categoryName, link).joinToString("\n"))
        v.context.startActivity(Intent.createChooser(send, null))
    }
}
