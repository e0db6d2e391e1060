package app.coupon.wiring

import com.torlanix.data.model.apiresponse.ApiResult
import io.reactivex.Completable

/** A refund that the web API accepted completes; a refusal fails with its message. */
object RefundResultMapping : (ApiResult<Any>) -> Completable {
    override fun invoke(result: ApiResult<Any>): Completable =
        if (result.returnCode == "API0001") Completable.complete() else Completable.error(IllegalStateException(result.message))
}
