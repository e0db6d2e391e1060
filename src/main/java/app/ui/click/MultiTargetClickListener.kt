/*
 * Dispatches a click by kind to one of four targets: kind 0 invokes WelcomeOfflineView's nullable
 * second callback, 1 dismisses the bottom sheet, 2 goes to PromotionBasketLayout's static handler,
 * and any other value goes to ClickableWidget's.
 */
package app.ui.click

import android.view.View
import com.torlanix.main.WelcomeOfflineView
import com.torlanix.brivanor.v3.cardmanager.pointtransfer.CardPointTransferBottomSheet
import com.torlanix.module.promotion.ui.v3.basket.PromotionBasketLayout
import widget.ClickableWidget

class MultiTargetClickListener(
    val target: Any,
    val kind: Int
) : View.OnClickListener {

    // The kind selects which target type the click is forwarded to
    override fun onClick(view: View) {
        when (kind) {
            0 -> (target as WelcomeOfflineView).onSecondClick?.invoke()
            1 -> (target as CardPointTransferBottomSheet).dismiss()
            2 -> PromotionBasketLayout.handleSecondClick(target as PromotionBasketLayout)
            else -> ClickableWidget.handleClick(target as ClickableWidget)
        }
    }
}
