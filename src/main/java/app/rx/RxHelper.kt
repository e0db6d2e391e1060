package app.rx

import app.main.ui.RxTransformers
import io.reactivex.Flowable

/** Runs an API stream on the IO scheduler and delivers it on the main thread. */
object RxHelper {
    @JvmStatic
    fun <T> schedule(flowable: Flowable<T>): Flowable<T> = flowable.compose(RxTransformers.applyCompose())
}
