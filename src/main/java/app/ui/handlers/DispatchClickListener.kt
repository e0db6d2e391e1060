/*
 * A click listener that switches on kind and casts target to the type each branch expects.
 * Branches dismiss a line-binding popup, close a loading dialog, log an analytics event and then
 * open the member barcode or the shopping cart, or invoke target as a function for any other kind.
 */
package app.ui.handlers

import advertising.Analytics
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.linecorp.linesdk.widget.LoginButton
import com.torlanix.brivanor.linebind.LineBindingSuccessPopup
import com.torlanix.ui.ProductBottomButton
import common.CommonStrings
import loading.LoadingDialog
import brivanor.dashboard.PhotoEditPresenter
import navigation.ShoppingCartNavigator
import navigator.ShopActionHandler

class DispatchClickListener(val target: Any?, val kind: Int) :
    View.OnClickListener {
    override fun onClick(view: View?) {
        when (kind) {
            0 -> LoginButton.a(target as LoginButton, view)
            1 -> {
                val popup = target as LineBindingSuccessPopup
                popup.dismiss()
            }
            2 -> {
                val presenter = target as PhotoEditPresenter
                // Logs a member-barcode UI event before any navigation. Its action, category and
                // label strings come from resources through the presenter's context.
                val analytics = Analytics.getInstance()
                val action = presenter.context.getString(CommonStrings.ga_ui_action)
                val context = presenter.context
                val category = context.getString(CommonStrings.ga_member)
                val label = context.getString(CommonStrings.ga_member_barcode)
                analytics.trackEvent(action, category, label)
                // The barcode opens only from a FragmentActivity. Other contexts just log the event.
                if (context is FragmentActivity) {
                    ShopActionHandler().openMemberBarcode(context)
                }
            }
            3 -> {
                val loadingDialog = target as LoadingDialog
                loadingDialog.close()
            }
            4 -> {
                val button = target as ProductBottomButton
                // Logs the shopping-cart check event before opening the cart, so the event is
                // already sent if opening fails. The second and the last two logEvent arguments
                // are null.
                val string = button.context.getString(CommonStrings.fa_sale_page_check_shopping_cart)
                Analytics.getInstance().logEvent(
                    button.context.getString(CommonStrings.fa_sale_page_check_shopping_cart_type), null, string,
                    button.context.getString(CommonStrings.fa_sale_page), null, null
                )
                // Opens the cart from the button's own context.
                ShoppingCartNavigator(button.context).open()
            }
            else -> (target as Function0<*>).invoke()
        }
    }
}
