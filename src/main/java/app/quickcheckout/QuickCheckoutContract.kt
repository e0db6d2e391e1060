package app.quickcheckout

import com.squareup.moshi.Json
import com.torlanix.module.shoppingcart.ui.quickcheckout.QuickCheckoutViewModel.QuickCheckoutAction

/**
 * The terms a quick checkout order asks the member to accept before paying (shown when [shouldShow]):
 * the [message] and its two buttons, each with the popup's [QuickCheckoutAction] it leads to.
 */
data class QuickCheckoutContract(
    @Json(name = "ShouldShow") val shouldShow: Boolean = false,
    @Json(name = "Message") val message: String = "",
    @Json(name = "CancelButton") val cancelButton: LeftButton = LeftButton(),
    @Json(name = "ConfirmButton") val confirmButton: RightButton = RightButton(),
) {
    data class LeftButton(
        @Json(name = "Text") val text: String = "",
        @Json(name = "Action") val action: QuickCheckoutAction = QuickCheckoutAction.DismissPopup,
        @Json(name = "ActionLabel") val actionLabel: String? = null,
    )

    data class RightButton(
        @Json(name = "Text") val text: String = "",
        @Json(name = "Action") val action: QuickCheckoutAction = QuickCheckoutAction.Nothing,
        @Json(name = "ActionLabel") val actionLabel: String? = null,
    )
}
