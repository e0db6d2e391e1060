/*
 * Wraps blocking Retrofit calls of the web API in Flowables. Each call runs on the IO scheduler
 * when subscribed, its Response goes through ApiResponseMapper, and its value is observed on the
 * main thread.
 */
package app.main.ui;

import app.api.ApiServiceLocator;
import app.network.ApiResponseMapper;
import app.shop.ShopMessage;
import com.torlanix.data.model.apiresponse.ApiResult;
import com.torlanix.data.model.shopapp.ShopStatus;
import kotlin.jvm.functions.Function1;
import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/** The shop's start-up message from the web API, delivered on the main thread. */
public final class Grant {
    /**
     * Holds only static factories, so it is never instantiated.
     */
    private Grant() {
    }

    public static Flowable<ShopMessage> fetchShopMessage(int shopId) {
        // An HTTP failure or empty body thrown by the mapper, or a null getData() (RxJava 2
        // rejects null from fromCallable), reaches the subscriber as onError.
        return Flowable.fromCallable(() -> ApiResponseMapper.map(ApiServiceLocator.getWebApiService().getShopMessage(shopId).execute()).getData())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /** The shop's status from the web API, delivered on the main thread. */
    @SuppressWarnings("unchecked")
    public static Flowable<ShopStatus> fetchShopStatus(int shopId) {
        Function1<ApiResult<ShopStatus>, ShopStatus> data = ApiResult::getData;
        // The whole ApiResult is emitted, and ShopStatusMapFunction is given the getData accessor
        // to take the status out of it.
        return Flowable.fromCallable(() -> ApiResponseMapper.map(ApiServiceLocator.getWebApiService().getShopStatus(shopId).execute()))
                .map(new ShopStatusMapFunction(data, 0))
                .map(status -> (ShopStatus) status)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
