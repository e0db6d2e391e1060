/*
 * Routes a view click to one of three fragment-specific behaviours, picked by the action code
 * given at construction. Each branch casts the held fragment to the type it expects, so a
 * mismatched code and fragment throws ClassCastException. Code 0 passes a confirm to a
 * back-in-stock dialog's listener. Code 1 opens a confirm dialog showing the login phone number.
 * Any other code saves the delivery choices to the cart manager, may update the free-of-charge pay
 * option, requests a recalculation and closes the activity.
 */
package app.ui.listener

import android.view.View
import androidx.fragment.app.Fragment
import app.cms.ActionBarDialogClickListener
import app.cms.ConfirmListener
import com.torlanix.backinstockalert.dialog.BackInStockAlertDialogFragment
import com.torlanix.data.model.shoppingcart.v4.StatisticsTypeDef
import com.torlanix.module.login.checksum.LoginChecksumFragment
import com.torlanix.module.shoppingcart.ui.checkoutanddelivery.shoppingcartotheroptions.ShoppingCartDeliveryOtherOptionFragment
import shoppingcart.ShoppingCartManager
import login.LoginStringIds
import ui.dialog.DialogHelper
import java.math.BigDecimal

class ActionClickListener(
    private val fragment: Fragment,
    private val action: Int,
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (action) {
            0 -> {
                (fragment as BackInStockAlertDialogFragment).listener.onConfirm()
            }
            1 -> {
                val tempFragment = fragment as LoginChecksumFragment
                // The title is formatted in two passes: the country code and phone number fill the
                // number format first, and that result then fills the dialog title format.
                DialogHelper.showConfirmDialog(
                    tempFragment.requireHostActivity(),
                    String.format(
                        tempFragment.getString(LoginStringIds.login_checksum_oversea_dial_dialog_title),
                        String.format(
                            tempFragment.getString(LoginStringIds.login_phone_number_with_country_code_format),
                            tempFragment.presenter.countryCode,
                            tempFragment.presenter.phoneNumber,
                        ),
                    ),
                    tempFragment.getString(LoginStringIds.login_checksum_oversea_dial_dialog_subtitle),
                    ActionBarDialogClickListener(tempFragment, 1),
                    ConfirmListener(2),
                )
            }
            else -> {
                val tempFragment = fragment as ShoppingCartDeliveryOtherOptionFragment
                // Keys are delivery type ids as strings. Items without a delivery type are
                // skipped, and a repeated id keeps the selection of the last item.
                val deliveryTypeMap = HashMap<String, Boolean>()
                val wrapperList = tempFragment.mAdapter.wrapperList
                wrapperList.forEach {
                    it.deliveryType?.let { deliveryType ->
                        deliveryTypeMap[deliveryType.id.toString()] = deliveryType.isSelected
                    }
                }
                val shoppingCartManager = tempFragment.mIShoppingCartDataManager
                shoppingCartManager.saveDeliveryOptions(deliveryTypeMap, tempFragment.selectedKey)

                // 購物車只有電子禮券商品且選中的物流運費合計為0時，以免付款選項的位置更新購物車
                val shoppingCart = shoppingCartManager.shoppingCart
                shoppingCart?.let {
                    // Stays -1 when no pay type matches. The loop keeps the last matching index,
                    // so matches at 1 and 3 give position 3.
                    var freeOfChargeItemPosition = -1
                    val displayPayTypeList =
                        it.shoppingCartData?.checkoutType?.displayPayTypeList.orEmpty()
                    for (i in displayPayTypeList.indices) {
                        if (displayPayTypeList[i].statisticsTypeDef == StatisticsTypeDef.FreeOfCharge.value) {
                            freeOfChargeItemPosition = i
                        }
                    }
                    // If either list is null its check is false, so the branch is skipped.
                    if (it.shoppingCartData?.salePageGroupList?.isEmpty() == true &&
                        it.shoppingCartData?.salePageGiftECouponGroupList?.isEmpty() == false
                    ) {
                        var totalFreightFee = BigDecimal.ZERO
                        wrapperList.forEach {
                            it.deliveryType?.let {
                                if (it.isSelected) {
                                    totalFreightFee = totalFreightFee.add(it.totalFee)
                                }
                            }
                        }
                        // compareTo is used instead of equals, so a total such as 0.00 still
                        // counts as zero.
                        if (totalFreightFee.compareTo(BigDecimal.ZERO) == 0 && freeOfChargeItemPosition >= 0) {
                            shoppingCartManager.updateItemQuantity(
                                freeOfChargeItemPosition,
                                0,
                            )
                        }
                    }
                }
                // Runs in every case after the save, so the calculation includes the new delivery
                // options.
                shoppingCartManager.requestAction(ShoppingCartManager.Action.Calculate)

                tempFragment.activity?.finish()
            }
        }
    }
}
