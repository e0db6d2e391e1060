/*
 * Keeps one process-wide provider whose fetcher reads the advertising id off the main thread and
 * stores it in shared preferences. The no-argument constructor wires the fetcher to the context
 * held by AppContextHolder, then subscribes an AdIdSource flow. fetchAdId compares the fresh id
 * with the stored one and writes the id plus an update flag only when they differ.
 */
package advertising;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.WorkerThread;

import app.main.ui.AppContextHolder;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;

import prefs.AppPreferences;

/**
 * Holds the advertising id fetcher (the app's context and preferences). Constructing it with no
 * arguments starts one id lookup.
 */
public final class AdvertisingIdProvider {
    /**
     * volatile so that the double-checked lock in getInstance hands other threads a fully built
     * instance.
     */
    public static volatile AdvertisingIdProvider instance;
    public AdIdFetcher fetcher;

    public AdvertisingIdProvider() {
        fetcher = new AdIdFetcher();
        fetcher.context = AppContextHolder.context;
        // The fetcher's context must be set before this line and before the flow starts, because
        // AppPreferences and fetchAdId both read it.
        fetcher.prefs = new AppPreferences(fetcher.context).sharedPreferences;
        // subscribeOn(io) runs the blocking fetch in AdIdSource on an io thread, and
        // observeOn(mainThread) delivers the result on the main thread.
        Observable.create(new AdIdSource(this))
                .toFlowable(BackpressureStrategy.BUFFER)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new AdIdSubscriber());
    }

    public static AdvertisingIdProvider getInstance() {
        // The first null check skips locking once an instance exists; the second, inside the lock,
        // stops two racing threads from both constructing one.
        if (instance == null) {
            synchronized (AdvertisingIdProvider.class) {
                if (instance == null) {
                    instance = new AdvertisingIdProvider();
                }
            }
        }
        return instance;
    }

    // Creates an instance without starting the advertising id lookup.
    public AdvertisingIdProvider(int unused) {
    }

    public static final class AdIdFetcher {
        public Context context;
        public SharedPreferences prefs;
        public String adId;

        public final String getCachedAdId() {
            // An empty stored value counts as missing, so adId keeps whatever was last fetched in
            // this process, which is null before the first fetch.
            String cachedId = prefs.getString("com.torlanix.analytics.advertisingIdProvider.adid", "");
            if (!cachedId.isEmpty()) {
                adId = cachedId;
            }
            return adId;
        }

        @WorkerThread
        public final String fetchAdId() throws GooglePlayServicesNotAvailableException, IOException, GooglePlayServicesRepairableException {
            // Blocks on a Play services call, and throws when Play services are missing or the
            // lookup fails.
            String fetchedId = AdvertisingIdClient.getAdvertisingIdInfo(context).getId();
            String cachedId = getCachedAdId();
            adId = fetchedId;
            // getCachedAdId runs before adId is overwritten. Example: on the first run nothing is
            // stored and adId is null, so the write happens; when the stored id equals the fetched
            // id, nothing is written.
            if (cachedId == null || !cachedId.equals(fetchedId)) {
                prefs.edit()
                        .putString("com.torlanix.analytics.advertisingIdProvider.adid", adId)
                        .putBoolean("com.torlanix.analystics.advertisingIdProvider.update", true)
                        .commit();
            }
            return adId;
        }
    }
}
