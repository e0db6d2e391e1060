package salepage

import android.content.Context
import app.dialogs.showAlertDialog
import app.dialogs.showMessageDialog
import com.torlanix.R
import com.torlanix.data.model.promotion.Promotion
import routes.RouteContextSpec

/** The dialogs a product card shows before its product can be opened or bought. */
object SalePageDialogs {
    /** The promotions whose members alone may buy the product. */
    fun showMemberNotQualifiedDialog(context: Context, promotions: List<Promotion>) {
        showMessageDialog(context, context.getString(R.string.product_card_member_not_qualified, promotions.joinToString { it.title }))
    }

    /** Asks for sign-in to see the sale page ([salePageId], or the hidden page [salePageCode] of kind [kindDefName]). */
    fun showLoginDialog(context: Context, salePageId: Int, salePageCode: String?, kindDefName: String) {
        showAlertDialog(
            context,
            message = context.getString(R.string.product_card_login_message),
            onPositiveClickListener = { _, _ ->
                RouteContextSpec.loginRoute().withBundle {
                    it.putInt("salePageId", salePageId)
                    it.putString("salePageCode", salePageCode)
                    it.putString("salePageKindDef", kindDefName)
                }.navigate(context)
            },
            onNegativeClickListener = { _, _ -> },
        )
    }
}
