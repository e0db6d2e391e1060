/*
 * Sends a click to one of three actions by type: opening member binding with analytics, starting a
 * pay-type check in checkout, or toggling an options group. The checkout path chains an Rx
 * Flowable through a pay-type selector and a status mapper. It then stores the subscription in the
 * presenter's disposable holder, so the subscription belongs to the presenter rather than to this
 * listener.
 */
package brivanor.setting

import android.os.Bundle
import android.view.View
import advertising.Analytics
import common.CommonStrings
import app.main.ui.PreferenceStore
import app.router.FragmentRoute
import com.torlanix.data.model.shoppingcart.v4.StatisticsTypeDef
import com.torlanix.brivanor.memberbinding.MemberBindingFragment
import com.torlanix.brivanor.membersetting.BrivaNorSettingFragment
import com.torlanix.module.shoppingcart.ui.checkoutanddelivery.ShoppingCartCheckoutAndDeliveryFragment
import com.torlanix.views.OptionsCheckGroup
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.functions.Consumer
import shoppingcart.checkout.ErrorHandler
import shoppingcart.checkout.PayTypeEmitter
import shoppingcart.checkout.PayTypeSelector
import shoppingcart.checkout.PayTypeSelectorFlatMap
import shoppingcart.checkout.PayTypeStatusFlatMap
import shoppingcart.checkout.PayTypeStatusMapper
import shoppingcart.checkout.PayTypeSubscriber

/**
 * type picks the target's class: 0 needs a BrivaNorSettingFragment, 1 a
 * ShoppingCartCheckoutAndDeliveryFragment, and anything else an OptionsCheckGroup. A mismatch
 * throws ClassCastException.
 */
class ClickHandler(
    private val target: Any?, private val type: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        // type tells which kind of target this listener was created for
        when (type) {
            0 -> {
                val fragment = target as BrivaNorSettingFragment
                // Sends a UI-action analytics event with category, action and label from shared
                // strings before navigating.
                val string = fragment.getString(CommonStrings.ga_category_ui_action)
                val string1 = fragment.getString(CommonStrings.ga_action_location_member)
                val string2 = fragment.getString(CommonStrings.ga_label_location_member_binding)
                Analytics.getInstance().sendEvent(string, string1, string2)
                val activity = fragment.activity
                // Passes the stored card id to MemberBindingFragment under the memberid bundle
                // key.
                val memberCardId = PreferenceStore().getCardId().toLong()
                val bundle = Bundle()
                bundle.putLong("com.memberzonesetting.memberid", memberCardId)
                val route = FragmentRoute.of(MemberBindingFragment::class.java)
                route.bundle = bundle
                // activity is read without a null check and passed to navigate as it is.
                route.navigate(activity)
            }
            1 -> {
                val fragment = target as ShoppingCartCheckoutAndDeliveryFragment
                val presenter = fragment.mPresenter
                // Missing cart data or no selected pay-type group gives StatisticsTypeDef.from a
                // null argument; when that yields null the click does nothing.
                val payTypeDef = StatisticsTypeDef.from(presenter.getCart().shoppingCartData?.selectedCheckoutPayTypeGroup?.statisticsTypeDef)
                val payTypeName = presenter.getCart().shoppingCartData?.selectedCheckoutPayTypeGroup?.displayName ?: ""
                if (payTypeDef != null) {
                    val needSmsDataSource = presenter.createPayTypeSource(payTypeDef)
                    // Emits from the SMS data source with BUFFER backpressure, then maps each item
                    // through the selector and the status mapper; PayTypeSubscriber handles
                    // results and ErrorHandler takes errors.
                    val disposable = Flowable.create(
                        PayTypeEmitter(needSmsDataSource, presenter),
                        BackpressureStrategy.BUFFER
                    ).flatMap(PayTypeSelectorFlatMap(PayTypeSelector(presenter, payTypeDef)))
                        .flatMap(PayTypeStatusFlatMap(PayTypeStatusMapper(presenter)))
                        .subscribe(
                            Consumer(
                                PayTypeSubscriber(
                                    presenter,
                                    payTypeName,
                                    needSmsDataSource,
                                    payTypeDef
                                )
                            ), Consumer(ErrorHandler)
                        )
                    // Keeping the disposable in the presenter lets the presenter cancel the chain
                    // later; without this the subscription would not be tracked anywhere.
                    presenter.disposableHolder.disposables.add(disposable)
                }
            }
            else -> {
                val group = target as OptionsCheckGroup
                // Flips the checked flag in place, then refresh redraws the group from its state.
                group.state.isChecked = !group.state.isChecked
                group.refresh()
            }
        }
    }
}
