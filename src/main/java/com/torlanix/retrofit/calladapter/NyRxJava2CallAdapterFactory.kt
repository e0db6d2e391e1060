package com.torlanix.retrofit.calladapter

import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory

/** Retrofit calls as RxJava 2 streams (Flowable, Single …); other return types go to Retrofit itself. */
typealias NyRxJava2CallAdapterFactory = RxJava2CallAdapterFactory
