package com.garravio.sdk.wallet

import android.os.Bundle
import app.wallet.ui.ManageNavigateType
import app.wallet.ui.TransitionMode
import app.wallet.ui.WalletRedirect
import app.wallet.ui.finishWithResult
import app.wallet.ui.navigateToWithDefaults
import dialog.DialogShower
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.FunctionReferenceImpl

 class ManageNavigateReference(receiver: ActivateScreen):
    FunctionReferenceImpl(1, receiver, ActivateScreen::class.java, "navigateTo", "navigateTo(Lcom/garravio/sdk/wallet/manage/ManageNavigateType;)V", 0),
    Function1<ManageNavigateType, Unit>
{
    override fun invoke(type: ManageNavigateType) {
        val activatesscreen = this.receiver as ActivateScreen
        when (type) {
            ManageNavigateType.PayOffline -> {
                val fragment = activatesscreen.requireActivity()
                val instance = StoredValueScreen()
                val args = com.facebook.d_2.a("passcode.destination", "PayOffline")
                navigateToWithDefaults(fragment, instance, args, TransitionMode.AddStack, null, 8)
            }
            ManageNavigateType.Settings -> navigateToWithDefaults(activatesscreen.requireActivity(), SettingsFragment2(), null, TransitionMode.AddStack, null, 10)
            ManageNavigateType.CreditCardManage -> navigateToWithDefaults(activatesscreen.requireActivity(), WalletController(), null, TransitionMode.AddStack, null, 10)
            ManageNavigateType.AddCreditCard -> {
                val viewmodellazy = activatesscreen.viewModelLazy
                val extracardbindproviders = (viewmodellazy.value as WalletViewModel).creditCardScreenData.value?.paymentMethodSetting?.extraCardBindProviders
                // Without extra bind providers the card form opens directly; otherwise the user picks one first.
                if (extracardbindproviders == null || extracardbindproviders.isEmpty()) {
                    val fragment2 = activatesscreen.requireActivity()
                    val instance2 = AddCreditCardFragment()
                    val bundle = Bundle()
                    bundle.putString("param3", (viewmodellazy.value as WalletViewModel).buildPageUrl())
                    navigateToWithDefaults(fragment2, instance2, bundle, TransitionMode.AddStack, null, 8)
                }
                else {
                    val instance3 = AddCreditCardBottomSheetFragment()
                    val fragment3 = activatesscreen.requireActivity()
                    var fragmentmanager = fragment3.supportFragmentManager
                    DialogShower.show(instance3, fragmentmanager, "add.card.bottom.sheet")
                }
            }
            ManageNavigateType.MemberCards -> {
                val fragment4 = activatesscreen.requireActivity()
                val redirect = WalletRedirect.MemberCards
                finishWithResult(fragment4, NavigationMode.Redirect, redirect.withPaymentState(PaymentState.Manage), 4)
            }
            ManageNavigateType.TradesHistory -> {
                val fragment5 = activatesscreen.requireActivity()
                val redirect2 = WalletRedirect.TradesHistory
                finishWithResult(fragment5, NavigationMode.Redirect, redirect2.withPaymentState(PaymentState.Manage), 4)
            }
            else -> {

            }
        }
    }
}
