package app.main.ui;

import app.api.ApiServiceLocator;
import app.network.ApiResponseMapper;
import app.shop.ShopMessage;
import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/** The shop's start-up message from the web API, delivered on the main thread. */
public final class Grant {
    private Grant() {
    }

    public static Flowable<ShopMessage> fetchShopMessage(int shopId) {
        return Flowable.fromCallable(() -> ApiResponseMapper.map(ApiServiceLocator.getWebApiService().getShopMessage(shopId).execute()).getData())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
