/*
 * Callbacks for a stream receiver: values arrive through onNext, termination through onComplete or
 * onError, and the Subscription through onSubscribe.
 */
package reactive;

public interface Subscriber<T> {
    void onComplete();
    void onError(Throwable throwable);
    void onNext(T value);
    void onSubscribe(Subscription subscription);
}
