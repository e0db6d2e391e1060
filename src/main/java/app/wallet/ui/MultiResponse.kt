package app.wallet.ui

/** A wallet call's raw HTTP answer. */
typealias MultiResponse<T> = retrofit2.Response<T>
