/*
 * Retrofit endpoints for signing in and registering. Read calls are GET with query values.
 * Third-party and member actions are form-encoded POSTs, and Retrofit requires at least one @Field
 * on each. Calls mix Rx Flowable returns and suspend functions; suspend ones return the ApiResult
 * directly, so a non-2xx status throws. LayoutService wraps this interface's layout call and
 * copies each emitted list into an ArrayList.
 */
package com.torlanix.retrofit.apiservice

import com.torlanix.data.model.apiresponse.ApiResult
import com.torlanix.data.model.layout.LayoutTemplateData
import com.torlanix.data.model.login.LoginMemberData
import com.torlanix.data.model.login.LoginThirdPartyReturnCode
import com.torlanix.data.model.login.RegisterMemberField
import com.torlanix.data.model.login.RegistrationSettingToggle
import com.torlanix.data.model.login.ThirdPartyAuthInfo
import io.reactivex.Flowable
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/** The sign-in API: the shop's registration and third-party sign-in settings, and signing in with a third party. */
interface LoginApiService {
    /**
     * Read as a Flowable.
     */
    @GET("webapi/Member/GetRegistrationSettingToggle")
    fun getRegistrationSettingToggle(@Query("shopId") shopId: Int): Flowable<ApiResult<RegistrationSettingToggle>>

    @GET("webapi/Member/GetRegisterMemberList")
    suspend fun getRegisterMemberList(@Query("shopId") shopId: Int): ApiResult<List<RegisterMemberField>>

    @GET("webapi/ThirdParty/GetShopThirdpartyAuthInfo")
    fun getShopThirdpartyAuthInfo(
        @Query("shopId") shopId: Int,
        @Query("device") device: String,
        @Query("scheme") scheme: String,
    ): Flowable<ApiResult<ThirdPartyAuthInfo>>

    /**
     * Returns a bare list, not an ApiResult; LayoutService copies it into an ArrayList.
     */
    @GET("webapi/Layout/GetLayoutTemplateData")
    fun getLayoutTemplateData(@Query("shopId") shopId: Int, @Query("key") key: String): Flowable<List<LayoutTemplateData>>

    /**
     * Returns the return-code model directly rather than an ApiResult.
     */
    @FormUrlEncoded
    @POST("webapi/ThirdParty/GetThirdpartyMemberRegisterStatusWithToken")
    fun getThirdpartyMemberRegisterStatusWithToken(
        @Field("shopId") shopId: Int,
        @Field("token") token: String,
        @Field("source") source: String,
        @Field("device") device: String,
        @Field("channelId") channelId: String,
    ): Flowable<LoginThirdPartyReturnCode>

    /**
     * Exchanges a token and guid for the member's data.
     */
    @FormUrlEncoded
    @POST("webapi/ThirdParty/AuthSessionLogin")
    suspend fun authSessionLogin(@Field("shopId") shopId: Int, @Field("token") token: String, @Field("guid") guid: String): ApiResult<LoginMemberData>

    @FormUrlEncoded
    @POST("webapi/ThirdParty/RegisterWithPhone")
    suspend fun registerWithPhone(
        @Field("shopId") shopId: Int,
        @Field("token") token: String,
        @Field("countryCode") countryCode: String,
        @Field("cellPhone") cellPhone: String,
    ): ApiResult<LoginMemberData>

    /**
     * The password and device details go as form fields in the POST body. newsAgreed may be null,
     * and Retrofit omits a null field.
     */
    @FormUrlEncoded
    @POST("webapi/Member/Register")
    suspend fun register(
        @Field("shopId") shopId: Int,
        @Field("isRegistered") isRegistered: Boolean,
        @Field("countryCode") countryCode: String,
        @Field("countryId") countryId: String,
        @Field("cellPhone") cellPhone: String,
        @Field("password") password: String,
        @Field("deviceModel") deviceModel: String,
        @Field("osVersion") osVersion: String,
        @Field("deviceId") deviceId: String,
        @Field("isQuickRegister") isQuickRegister: Boolean,
        @Field("termsAgreed") termsAgreed: Boolean,
        @Field("newsAgreed") newsAgreed: Boolean?,
    ): ApiResult<LoginMemberData>

    /**
     * isForce is sent as a form field along with the member code and new password.
     */
    @FormUrlEncoded
    @POST("webapi/Member/ResetPassword")
    suspend fun resetPassword(
        @Field("shopId") shopId: Int,
        @Field("memberCode") memberCode: String,
        @Field("password") password: String,
        @Field("isForce") isForce: Boolean,
    ): ApiResult<Any>
}

/** The shop's layout templates, as lists the screens keep. */
class LayoutService(private val api: LoginApiService) {
    /**
     * Each emitted list is copied into a new ArrayList.
     */
    fun getLayoutTemplateData(shopId: Int, key: String): Flowable<ArrayList<LayoutTemplateData>> =
        api.getLayoutTemplateData(shopId, key).map { ArrayList(it) }
}
