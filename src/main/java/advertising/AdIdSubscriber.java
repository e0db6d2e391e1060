/*
 * Terminal subscriber for the advertising id flow: completion and errors are ignored, and each
 * item is cast to String.
 */
package advertising;

import io.reactivex.subscribers.DisposableSubscriber;

public final class AdIdSubscriber extends DisposableSubscriber {
    @Override
    public final void onComplete() {
    }

    @Override
    public final void onError(Throwable t) {
    }

    @Override
    public final void onNext(Object item) {
        String s = (String) item;
    }
}
