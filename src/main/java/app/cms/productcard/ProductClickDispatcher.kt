/*
 * Three click listeners cast their Any references on every click. The first reports a product B
 * card tap and lets the adapter handle the product. The second binds the selected forgotten member
 * cards when the card operation allows binding by a numeric suffix, and otherwise posts an error
 * message. The third shares a product link through the presenter's screen fragment.
 */
package app.cms.productcard

import android.view.View
import androidx.lifecycle.viewModelScope
import app.cms.item.ProductBItem
import common.CommonStrings
import app.productscreen.ProductScreenListener
import app.productscreen.presenter.ProductFirstScreenPresenter
import com.torlanix.data.model.brivanor.MembershipCardOperationType
import com.torlanix.data.model.brivanor.MembershipCardOperationValidateRule
import com.torlanix.brivanor.v3.cardmanager.quanelor.ForgottenMemberCardBindFragment
import quanelor.ForgottenCardBindAdapter
import quanelor.ShowErrorMessage
import com.torlanix.utils.KeyboardUtil
import kotlinx.coroutines.launch

/**
 * holderRef must be a ProductBViewHolder and itemRef a ProductBItem; a null product makes the tap
 * a no-op.
 */
internal class ProductBClickListener(
    private val holderRef: Any,
    private val itemRef: Any,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        (holderRef as ProductBViewHolder).let { holder ->
            (itemRef as ProductBItem).let { item ->
            val listener = holder.clickListener
            val cmsAdapter = listener.cmsAdapter
            val product = item.product
            product?.let {
                listener.onProductClick(
                    product = it,
                    spmTracking = listener.cmsAdapter.context.getString(
                        CommonStrings.fa_cms_product_b
                    ),
                    trackingInfo = item.trackingInfo
                )
                cmsAdapter.handleItemClick(it)
            }
            }
        }
    }

}
internal class ForgottenCardBindClickListener(
    private val adapterRef: Any,
    private val fragmentRef: Any,
) : View.OnClickListener {

    override fun onClick(v: View?) {
        (adapterRef as ForgottenCardBindAdapter).let { adapter ->
            (fragmentRef as ForgottenMemberCardBindFragment).let { fragment ->
                val cards =
                    adapter.items.filter { it.isSelected }
                        .map { it.code }
                // With nothing selected, the click neither binds nor posts an error.
                if (cards.isNotEmpty()) {
                    val viewModel = fragment.forgottenViewModel
                    val card =
                        fragment.cardManagerViewModel.value.getOperation(
                            MembershipCardOperationType.Binding
                        )

                    // For example, "0427" gives 427, dropping the leading zero, while "A1" or a
                    // missing card gives null and leads to the error branch.
                    val lastCode =
                        card?.suffixCode?.toIntOrNull()

                    // Binding by suffix needs a numeric suffix code; otherwise show the error snackbar
                    if (card?.validateRule == MembershipCardOperationValidateRule.SuffixMembershipCardCode && lastCode != null) {
                        // The bind runs in the view model's scope, so it is cancelled when that
                        // view model is cleared.
                        viewModel.viewModelScope.launch {
                            viewModel.bindForgottenMemberCards(
                                cards, lastCode
                            )
                        }
                    } else {
                        // This path also covers a null Binding operation; postValue lets observers
                        // receive the error on the main thread.
                        viewModel.errorMessage.postValue(
                            ShowErrorMessage()
                        )
                    }
                }
            }
        }
    }
}
internal class ProductShareClickListener(
    private val presenterRef: Any,
    private val linkRef: Any,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        (presenterRef as ProductFirstScreenPresenter).let { presenter ->
            (linkRef as String).let { link ->
            val listener = presenter.listener ?: return
            val fragment = (listener as ProductScreenListener).fragment
            // A fragment with no activity makes the click a no-op.
            val activity = fragment.activity ?: return
            KeyboardUtil.shareText(activity, link, fragment.shareInfo)
            }
        }
    }
}
