package app.rx

import io.reactivex.subscribers.DisposableSubscriber

/** A subscriber for one answer: subclasses take the value or the error; completion needs nothing. */
abstract class ResultSubscriber : DisposableSubscriber<Any>() {
    override fun onComplete() {}
}
