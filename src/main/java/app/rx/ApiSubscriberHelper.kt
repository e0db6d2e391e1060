package app.rx

import io.reactivex.subscribers.DisposableSubscriber

/** Subscribers that hand each answer to a callback; a failed call was reported already (ApiCallWrapper) and is dropped. */
object ApiSubscriberHelper {
    @JvmStatic
    fun <T> create(onNext: (T) -> Unit): DisposableSubscriber<T> = object : DisposableSubscriber<T>() {
        override fun onNext(t: T) = onNext.invoke(t)
        override fun onError(t: Throwable) {}
        override fun onComplete() {}
    }
}
