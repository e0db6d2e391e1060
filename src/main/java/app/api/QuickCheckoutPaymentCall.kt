package app.api

import com.torlanix.data.model.apiresponse.ApiResult
import com.torlanix.data.model.px.QuickCheckoutPaymentData
import com.torlanix.data.model.px.QuickCheckoutRequestBody

/** Asks for the quick checkout's payment (webapi/QuickCheckout/RequestPayment); the answer's code says what follows. */
suspend fun requestQuickCheckoutPayment(body: QuickCheckoutRequestBody): ApiResult<QuickCheckoutPaymentData> =
    ApiServiceLocator.getWebApiService().requestQuickCheckoutPayment(body)
