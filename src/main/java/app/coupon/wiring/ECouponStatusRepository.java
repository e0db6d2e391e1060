/*
 * Requests a page of member e-coupon statuses from the shared API client, schedules the call
 * through RxHelper and reports any stream error through an ErrorLogger that each repository keeps.
 */
package app.coupon.wiring;

import app.rx.RxHelper;

import com.torlanix.data.model.ecoupon.ECouponStatusListBody;
import com.torlanix.retrofit.TorlaNixApiClient;

import io.reactivex.Flowable;

public final class ECouponStatusRepository {

    public final String memberId;
    public final ErrorLogger errorLogger = new ErrorLogger();

    public ECouponStatusRepository(String memberId) {
        this.memberId = memberId;
    }

    public Flowable getStatusList(String shopCode, long shopId, int pageIndex,
            String sortBy, long offsetId) {
        // The third body field is always the fixed string "0". The other values come from the
        // caller, and memberId is not put into the body.
        ECouponStatusListBody body = new ECouponStatusListBody(shopCode, shopId, "0", pageIndex, sortBy, offsetId);
        return RxHelper.schedule(TorlaNixApiClient.getInstance().getService().getMemberECouponStatusList(body))
                .doOnError(errorLogger);
    }

}
