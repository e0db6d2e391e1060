package com.torlanix.data.model.px

import com.squareup.moshi.Json

/** The quick checkout payment request: the order being paid ([param], from the quick checkout repository). */
class QuickCheckoutRequestBody(@Json(name = "Param") val param: String)
