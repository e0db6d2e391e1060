package app.main.ui;

import io.reactivex.FlowableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/** Stream set-ups shared by the API clients. */
public final class RxTransformers {
    private RxTransformers() {
    }

    /** Runs the stream on the IO scheduler and delivers on the main thread. */
    public static <T> FlowableTransformer<T, T> applyCompose() {
        return upstream -> upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
