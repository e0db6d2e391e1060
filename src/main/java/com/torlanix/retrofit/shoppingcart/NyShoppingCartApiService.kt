/*
 * Declares the shopping cart endpoints for Retrofit. Adding to the cart posts to one path through
 * two methods, an RxJava Flowable and a suspend call returning a Response. The cart itself comes
 * back as raw JSON text in a Flowable<String>, which leaves the parsing to the caller; Retrofit
 * leaves out the nullable useCartRuleSource when it is null.
 */
package com.torlanix.retrofit.shoppingcart

import com.torlanix.data.model.shoppingcart.AddToShoppingCartRequest
import com.torlanix.data.model.shoppingcart.AddToShoppingCartReturnCode
import io.reactivex.Flowable
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/** The shop's shopping cart API. Adding answers "API5101" when the item went into the cart. */
interface NyShoppingCartApiService {
    /**
     * Sends the same request as getAddToShoppingCartCoroutine, but only when the Flowable is
     * subscribed, and a non-2xx answer arrives as an error.
     */
    @POST("webapi/ShoppingCart/AddToShoppingCart")
    fun getAddToShoppingCartRx(@Body body: AddToShoppingCartRequest): Flowable<AddToShoppingCartReturnCode>

    @POST("webapi/ShoppingCart/AddToShoppingCart")
    suspend fun getAddToShoppingCartCoroutine(@Body body: AddToShoppingCartRequest): Response<AddToShoppingCartReturnCode>

    /** The cart as the web API's JSON text. */
    @GET("webapi/ShoppingCart/GetShoppingCart")
    fun getShoppingCart(
        @Query("shopId") shopId: Int,
        @Query("appVer") appVer: String,
        @Query("useCartRuleSource") useCartRuleSource: String?,
        @Query("promoCode") promoCode: String,
        @Query("promoCodePoolGroupId") promoCodePoolGroupId: String,
        @Query("preCheckFGiveAwayPopup") preCheckFGiveAwayPopup: Int,
    ): Flowable<String>
}
