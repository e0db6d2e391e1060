package app.rx

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

/** Holds a screen's running Rx subscriptions, so that they end together with it. */
class DisposableHelper {
    private val disposables = CompositeDisposable()

    fun add(disposable: Disposable) {
        disposables.add(disposable)
    }

    fun clear() = disposables.clear()
}
