package app.productcard.model

import com.torlanix.data.model.salepage.SalePageRegularOrder
import com.torlanix.data.model.salepagev2info.SalePageKindDef
import com.torlanix.data.model.salepagev2info.SalePageWrapper
import com.torlanix.product.data.SpecChartData

/** What a product card's screen is told to do for one product. */
sealed class CardEvent {
    object Loading : CardEvent()
    object Success : CardEvent()

    /** Ends every action, whatever its outcome. */
    object Completed : CardEvent()

    data class Toast(val text: String) : CardEvent()
    data class Message(val text: String) : CardEvent()
    data class Error(val message: String?) : CardEvent()

    /** Asks for sign-in; [onSignedIn] runs after it. */
    data class Login(val onSignedIn: () -> Unit) : CardEvent()

    /** Opens the SKU sheet of the sale page. */
    data class ShowSpec(
        val regularOrder: SalePageRegularOrder?,
        val salePage: SalePageWrapper,
        val specChartData: SpecChartData?,
        val skuData: Any?,
        val specList: List<String>,
    ) : CardEvent()

    data class ShowConditions(val conditions: List<String>) : CardEvent()

    /** Opens the sale page: by [salePageId], or a hidden one (-1) by [hiddenCode]. */
    data class OpenSalePage(val salePageId: Int, val hiddenCode: String?, val kindDef: SalePageKindDef) : CardEvent()
}
