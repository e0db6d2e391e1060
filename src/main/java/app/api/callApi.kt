package app.api

import app.rx.RxHelper
import io.reactivex.Flowable

/** A web API call run on the IO scheduler, its answer delivered on the main thread. */
fun <T> callApi(call: Flowable<T>): Flowable<T> = RxHelper.schedule(call)
