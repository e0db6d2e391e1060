/*
 * Events that SalePageViewModel posts through eventLiveData: success, failure with a message, a
 * login request before opening a product page, dialogs to show, and warnings about product
 * availability.
 */
package app.productcard2

import com.torlanix.data.model.salepagev2info.SalePageKindDef
import com.torlanix.data.model.promotion.Promotion

sealed class SalePageEvent {
    data object Success : SalePageEvent()
    data class Failed(val message: String) : SalePageEvent()

    /**
     * salePageCode may be null, while salePageId and salePageKindDef are always given.
     */
    data class RequestLoginToGoProductPage(
        val salePageId: Int,
        val salePageCode: String?,
        val salePageKindDef: SalePageKindDef,
    ) : SalePageEvent()

    data class ShowMemberNotQualifiedDialog(val promotionList: List<Promotion>) : SalePageEvent()

    data object ShowRestrictedDialog : SalePageEvent()

    data object WarnProductNotStart: SalePageEvent()
    data object WarnProductSoldOut: SalePageEvent()
    data object WarnProductUnavailable: SalePageEvent()
    data object WarnProductIsShareToBuy: SalePageEvent()
}
