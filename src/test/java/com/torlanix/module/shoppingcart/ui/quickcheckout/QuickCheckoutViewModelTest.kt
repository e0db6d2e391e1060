/*
 * Builds a QuickCheckoutViewModel on a repository that requests one order, asks for its payment
 * URL, and waits until loading ends. Each test then reads what the view model exposes: the pay
 * app's URL, the popup state for a refusal with its follow-up action, or the error message. The
 * order ID alone decides which of these ShopBackend returns.
 */
package com.torlanix.module.shoppingcart.ui.quickcheckout

import android.os.Looper
import app.api.ApiServiceLocator
import backend.ShopBackend
import com.torlanix.module.shoppingcart.ui.quickcheckout.QuickCheckoutViewModel.QuickCheckoutAction
import miretec.ProductCartQtyWrapper
import miretec.QuickCheckoutRepository
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The quick checkout's payment request against the stand-in backend: the pay app's URL, or the
 * popup that each refusal gives.
 */
@RunWith(RobolectricTestRunner::class)
class QuickCheckoutViewModelTest {
    companion object {
        /**
         * Lazy, so the first read starts the server and later reads reuse it.
         */
        val backend: ShopBackend by lazy { ShopBackend().start() }
    }

    @Before
    fun setUp() {
        backend
        ApiServiceLocator.init(RuntimeEnvironment.getApplication())
    }

    private fun pay(order: String): QuickCheckoutViewModel {
        // The repository's request body carries the order ID, which is how each order selects its
        // backend answer.
        val viewModel = QuickCheckoutViewModel(QuickCheckoutRepository().apply { requestBodyParam = order })
        viewModel.getLoadingStatus()
        viewModel.getButtonClickableStatus()
        viewModel.getPopupState()
        viewModel.getPaymentUrl()
        viewModel.getErrorMessage()
        viewModel.requestPaymentUrl()
        // Polls until loading reads false and returns the view model from pay. After 1000 passes
        // it throws.
        repeat(1000) {
            shadowOf(Looper.getMainLooper()).idle()
            if (viewModel.getLoadingStatus().value == false) return viewModel
            Thread.sleep(10)
        }
        throw AssertionError("the request did not end")
    }

    @Test
    fun paymentUrlOfThePayApp() {
        val viewModel = pay("QC1001")
        assertEquals("pxpay://pay?order=QC1001", viewModel.getPaymentUrl().value)
        assertNull(viewModel.getPopupState().value)
        // After a successful request, all three clickable flags are on.
        assertEquals(QuickCheckoutViewModel.ButtonClickableStatus(true, true, true), viewModel.getButtonClickableStatus().value)
    }

    @Test
    fun refusalsGiveTheirPopups() {
        assertEquals(MireTecState("Some products sold out. Please check your cart.", QuickCheckoutAction.GoToShoppingCart),
            pay("QC1002").getPopupState().value)
        // A quantity refusal is reported through the error message, not through the popup state.
        assertEquals(ProductCartQtyWrapper("At most 5 of a product per order."), pay("QC1003").getErrorMessage().value)
        assertEquals(MireTecState("Please choose a store to pick up at.", QuickCheckoutAction.SelectRetailStore),
            pay("QC1004").getPopupState().value)
        val unknown = pay("QC9999")
        // An unknown order gets a popup with no follow-up action and no payment URL.
        assertEquals(MireTecState("This order can no longer be paid.", QuickCheckoutAction.Nothing), unknown.getPopupState().value)
        assertNull(unknown.getPaymentUrl().value)
    }
}
