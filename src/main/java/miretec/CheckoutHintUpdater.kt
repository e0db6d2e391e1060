/*
 * Switches the popup between two layouts based on a boolean. For a RetailStore with false, it
 * shows groupThird and hides groupFirst and textFirst. In every other case it shows groupFirst and
 * textFirst, and fills textFirst with a hint built from a title string plus two red-colored
 * fragments for the SMS and notification wording.
 */
package miretec

import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import com.torlanix.module.shoppingcart.ui.quickcheckout.QuickCheckoutOrderInfoPopup
import app.main.ui.AppStrings
import spannable.SpannableUtils
import store.StoreType
import common.ColorRes

class CheckoutHintUpdater(
    private val popup: QuickCheckoutOrderInfoPopup
) : (Boolean) -> Unit {
    override fun invoke(p1: Boolean) {
        val storeType = popup.storeType
        val binding = popup.binding
        if (storeType == StoreType.RetailStore && !p1) {
            // The raw values 8 and 0 are View.GONE and View.VISIBLE, as in the else branch.
            binding.groupFirst.visibility = 8
            binding.groupThird.visibility = 0
            binding.textFirst.visibility = 8
        } else {
            binding.groupFirst.visibility = 0
            binding.groupThird.visibility = 8
            binding.textFirst.visibility = 0
            val textView = binding.textFirst
            val titleText = popup.getString(AppStrings.quick_checkout_info_popup_checkout_hint)
            
            // Each fragment gets its own builder, so the red ForegroundColorSpan covers only that
            // fragment once the pieces are combined.
            val smsSpan = SpannableStringBuilder()
            SpannableUtils.appendSpan(
                smsSpan,
                popup.getString(AppStrings.quick_checkout_info_popup_checkout_hint_sms),
                ForegroundColorSpan(binding.root.context.getColor(ColorRes.cms_color_regularRed))
            )

            val pushSpan = SpannableStringBuilder()
            SpannableUtils.appendSpan(
                pushSpan,
                popup.getString(AppStrings.quick_checkout_info_popup_checkout_hint_notification),
                ForegroundColorSpan(binding.root.context.getColor(ColorRes.cms_color_regularRed))
            )

            // The title and both colored fragments go to buildSpannedText, and its result becomes
            // textFirst's text.
            val buildSpannedText = SpannableUtils.buildSpannedText(
                titleText,
                smsSpan,
                pushSpan
            )
            textView.setText(buildSpannedText)
        }
    }
}
