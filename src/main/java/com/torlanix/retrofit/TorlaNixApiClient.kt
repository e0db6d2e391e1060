package com.torlanix.retrofit

import app.api.ApiServiceLocator
import app.api.LoginApiHolder
import app.api.GraphQLClients
import app.api.GraphQLClients.toGraphQlResponse
import app.network.ApiResponseMapper
import com.apollographql.apollo.ApolloCall
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.Response
import com.apollographql.apollo.exception.ApolloException
import com.torlanix.data.model.notify.NotifyProfileReturnCode
import com.torlanix.retrofit.apiservice.ECouponService
import com.torlanix.retrofit.apiservice.LayoutService
import com.torlanix.retrofit.apiservice.LoginApiService
import com.torlanix.retrofit.apiservice.WebApiService
import graphql.GraphQlResponse
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable

/** The shop's APIs as Rx streams: GraphQL queries of the BFF and of the CDN, and the notify settings. */
object TorlaNixApiClient {
    /** The client itself, for callers that reach the services through it. */
    @JvmStatic
    val instance: TorlaNixApiClient
        get() = this

    val eCouponService: ECouponService
        get() = ApiServiceLocator.getECouponService()

    val webService: WebApiService
        get() = ApiServiceLocator.getWebApiService()

    /** The web API's service under its plain name. */
    val service: WebApiService
        get() = ApiServiceLocator.getWebApiService()

    /** The sign-in API, under the names of its parts: the shop's third-party sign-in, its members' registration, its layouts. */
    val thirdPartyService: LoginApiService
        get() = LoginApiHolder.loginApiService

    val memberService: LoginApiService
        get() = LoginApiHolder.loginApiService

    val layoutService: LayoutService
        get() = LayoutService(LoginApiHolder.loginApiService)

    @JvmStatic
    fun <D : Operation.Data, T, V : Operation.Variables> query(query: Query<D, T, V>): Flowable<GraphQlResponse<T>> =
        flowable { GraphQLClients.bffClient.query(query) }

    @JvmStatic
    fun <D : Operation.Data, T, V : Operation.Variables> queryCdn(query: Query<D, T, V>): Flowable<GraphQlResponse<T>> =
        flowable { GraphQLClients.cdnClient.query(query) }

    /** Sends the member's push switches; emits the settings the web API keeps. */
    @JvmStatic
    fun updateNotifyProfile(profile: NotifyProfileReturnCode): Flowable<NotifyProfileReturnCode> = Flowable.fromCallable {
        ApiResponseMapper.map(ApiServiceLocator.getWebApiService().updateNotifyProfile(profile.Data).execute())
    }

    /** One answer per subscription; the call is cancelled when the subscriber goes. */
    private fun <T> flowable(newCall: () -> ApolloCall<T>): Flowable<GraphQlResponse<T>> = Flowable.create({ emitter ->
        val call = newCall()
        emitter.setCancellable { call.cancel() }
        call.enqueue(object : ApolloCall.Callback<T>() {
            override fun onResponse(response: Response<T>) {
                emitter.onNext(response.toGraphQlResponse())
                emitter.onComplete()
            }

            override fun onFailure(e: ApolloException) = emitter.onError(e)
        })
    }, BackpressureStrategy.LATEST)
}
