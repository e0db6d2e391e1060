package com.torlanix.data.model.px

import com.squareup.moshi.Json

/** The data of a quick checkout payment answer: the URL that opens the pay app on the payment. */
class QuickCheckoutPaymentData(@Json(name = "AppPaymentUrl") val appPaymentUrl: String? = null)
