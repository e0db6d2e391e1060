package cartaction

import com.torlanix.base.views.custom.NyBottomSheetDialogFragment
import com.torlanix.data.model.apiresponse.ReturnCode
import com.torlanix.ui.AddShoppingCartButton

/** The SKU sheet's add result goes to the button that opened it. */
class SkuDialogListener(private val button: AddShoppingCartButton) : NyBottomSheetDialogFragment.Listener {
    override fun onAddToCartResult(returnCode: ReturnCode) {
        button.onAddToCartResult(returnCode)
        if (returnCode.returnCode == "API5101") button.notifyAddSuccess()
    }
}
