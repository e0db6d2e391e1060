package com.torlanix.module.coupon.uiv2.transfer

import androidx.fragment.app.DialogFragment

/** The coupon transfer sheet: the code in [inputView] goes to [viewModel]'s transfer. */
class CouponTransferFragment : DialogFragment() {
    interface TransferViewModel {
        fun transferCoupon(input: String)
    }

    interface InputView {
        val currentInput: String
    }

    lateinit var viewModel: TransferViewModel
    lateinit var inputView: InputView
}
