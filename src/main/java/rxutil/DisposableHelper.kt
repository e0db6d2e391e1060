package rxutil

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

/** Collects a screen's subscriptions so that they are disposed of together. */
class DisposableHelper(val disposables: CompositeDisposable = CompositeDisposable()) : Disposable by disposables {

    fun add(disposable: Disposable): Boolean = disposables.add(disposable)
}
