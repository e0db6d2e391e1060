/*
 * Adapts the provider's fetcher to an RxJava source: each subscription runs one blocking
 * advertising id fetch on the subscribing thread and emits the id then completion, or the thrown
 * exception as an error.
 */
package advertising;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

public final class AdIdSource implements ObservableOnSubscribe<String> {
    public final AdvertisingIdProvider provider;

    public AdIdSource(AdvertisingIdProvider provider) {
        this.provider = provider;
    }

    @Override
    public final void subscribe(ObservableEmitter<String> emitter) throws Exception {
        try {
            String adId = provider.fetcher.fetchAdId();
            // A disposed emitter gets no signals, so a fetch that finishes after disposal is
            // dropped.
            if (!emitter.isDisposed()) {
                emitter.onNext(adId);
                emitter.onComplete();
            }
        } catch (Exception e) {
            if (!emitter.isDisposed()) {
                emitter.onError(e);
            }
        }
    }
}
