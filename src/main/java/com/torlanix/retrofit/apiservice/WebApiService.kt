/*
 * Declares the shop's web API endpoints as a Retrofit interface. Retrofit builds the
 * implementation: each method sends the annotated GET or POST to a path relative to the base URL,
 * writes @Query arguments into the query string and turns @Body objects into the request body
 * through the configured converter. The methods use four return styles: suspend functions
 * returning a Response, suspend functions returning the body itself, Call objects and RxJava
 * Flowable streams. The style decides how a caller runs the request and how an HTTP failure
 * reaches it; callers then read the ReturnCode inside the body, and the interface keeps no state.
 */
package com.torlanix.retrofit.apiservice

import com.torlanix.data.model.album.Album
import com.torlanix.data.model.album.AlbumList
import com.torlanix.data.model.apiresponse.ApiResult
import com.torlanix.data.model.brivanor.ForgottenMembershipCardsRequestBody
import com.torlanix.data.model.brivanor.LineBindingPrivacyPolicy
import com.torlanix.data.model.brivanor.BrivanorSettingListReturnCode
import com.torlanix.data.model.brivanor.CrmMemberTierData
import com.torlanix.data.model.brivanor.CrmShopMemberCard
import com.torlanix.data.model.brivanor.EmployeeReferralInfo
import com.torlanix.data.model.brivanor.FullCostGift
import com.torlanix.data.model.brivanor.LineJoiningRewardInfoData
import com.torlanix.data.model.brivanor.MembershipCardInfo
import com.torlanix.data.model.brivanor.PresentStatus
import com.torlanix.data.model.brivanor.RegistrationSettingMember
import com.torlanix.data.model.brivanor.VipMemberPostData
import com.torlanix.data.model.brivanor.VipMemberRegistrationResult
import com.torlanix.data.model.brivanor.ShippingStatus
import com.torlanix.data.model.brivanor.StoreCreditAccountData
import com.torlanix.data.model.brivanor.TotalBalancePointData
import com.torlanix.data.model.brivanor.VIPMemberDisplaySettings
import com.torlanix.data.model.brivanor.VipMemberDataRoot
import com.torlanix.data.model.brivanor.VipMemberDisplayLink
import com.torlanix.data.model.promotion.discount.PromotionDiscount
import com.torlanix.data.model.px.QuickCheckoutPaymentData
import com.torlanix.data.model.px.QuickCheckoutRequestBody
import com.torlanix.data.model.brivanor.MemberBindCardRequestBody
import com.torlanix.data.model.brivanor.MemberCardOperationSettings
import com.torlanix.data.model.brivanor.MemberCardUnbindRequestBody
import com.torlanix.data.model.brivanor.MemberDefaultCardSettingData
import com.torlanix.data.model.brivanor.MemberDefaultCardSettingRequestBody
import com.torlanix.data.model.brivanor.TransferPointData
import com.torlanix.data.model.brivanor.TransferPointRequestBody
import com.torlanix.data.model.ecoupon.ECouponStatusList
import com.torlanix.data.model.ecoupon.ECouponStatusListBody
import com.torlanix.data.model.member.ComplexMemberInfo
import com.torlanix.data.model.newo2o.LocationDetailListRequest
import com.torlanix.data.model.newo2o.LocationDetailRoot
import com.torlanix.data.model.newo2o.LocationListDataList
import com.torlanix.data.model.newo2o.RefundECouponExchangePointEnabled
import com.torlanix.data.model.notify.NotifyProfileData
import com.torlanix.data.model.notify.NotifyProfileReturnCode
import com.torlanix.data.model.shopapp.ShopStatus
import com.torlanix.data.model.referee.IsHasRefereeInfo
import com.torlanix.data.model.referee.LocationRefereeSetting
import com.torlanix.data.model.reward.MemberRewardPoint
import com.torlanix.data.model.reward.RewardPointDetailDatum
import com.torlanix.data.model.reward.RewardPointList
import com.torlanix.data.model.salepage.SkuPostRawData
import app.shop.ShopMessage
import io.reactivex.Flowable
import retrofit2.Call
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * The shop's web API (member, member card, points, album, video …). Answers carry a ReturnCode,
 * "API0001" on success.
 */
interface WebApiService {
    /**
     * Returns the body itself, so a non-2xx HTTP status is thrown from the suspend call as
     * Retrofit's HttpException instead of coming back as a value.
     */
    @GET("webapi/Activity/GetActivityDetail")
    suspend fun getActivityDetail(@Query("activityId") activityId: Int, @Query("shopId") shopId: Int): ApiResult<RewardPointDetailDatum>

    /**
     * Keyed by the album id alone; no shop id is sent.
     */
    @GET("webapi/Album/GetAlbumDetail")
    suspend fun getAlbumDetail(@Query("albumId") albumId: Int): ApiResult<Album>

    /**
     * Paged by pageIndex and pageSize; getVideoList pages with the same pair.
     */
    @GET("webapi/Album/GetAlbumList")
    suspend fun getAlbumList(
        @Query("shopId") shopId: Int,
        @Query("pageIndex") pageIndex: Int,
        @Query("pageSize") pageSize: Int,
    ): ApiResult<AlbumList>

    /**
     * With a Response return the call completes normally on any HTTP status, so check isSuccessful
     * before body(), which is null for error statuses. The data is typed Any, so callers can rely
     * on the return code but must cast anything else.
     */
    @POST("webapi/MemberCard/BindMemberCard")
    suspend fun bindMemberCard(@Body body: MemberBindCardRequestBody): Response<ApiResult<Any>>

    /**
     * The body is parsed straight into MemberDefaultCardSettingData rather than an ApiResult, so
     * its outcome is read from that type.
     */
    @POST("webapi/MemberCard/SetDefaultMemberCard")
    suspend fun setDefaultMemberCard(@Body body: MemberDefaultCardSettingRequestBody): Response<MemberDefaultCardSettingData>

    @POST("webapi/MemberCard/UnbindMemberCard")
    suspend fun unbindMemberCard(@Body body: MemberCardUnbindRequestBody): Response<ApiResult<Any>>

    /**
     * Like setDefaultMemberCard, the answer has its own type and no ApiResult wrapper.
     */
    @POST("webapi/MemberCard/TransferPoint")
    suspend fun transferPoint(@Body body: TransferPointRequestBody): Response<TransferPointData>

    /**
     * Retrofit sends the two Booleans as the query strings true and false.
     */
    @GET("webapi/Member/GetComplexMemberInfo")
    suspend fun getComplexMemberInfo(
        @Query("memberId") memberId: Int,
        @Query("getMemberDetail") getMemberDetail: Boolean,
        @Query("getMembershipCard") getMembershipCard: Boolean,
    ): Response<ApiResult<ComplexMemberInfo>>

    /**
     * This call and the next two post the same ForgottenMembershipCardsRequestBody type; the send
     * call adds isVoice and the verify call adds verifyCode as query parameters.
     */
    @POST("webapi/MemberCard/GetForgottenMembershipCards")
    suspend fun getForgottenMembershipCards(@Body body: ForgottenMembershipCardsRequestBody): Response<ApiResult<Any>>

    @POST("webapi/MemberCard/SendForgottenMembershipCardVerifyCode")
    suspend fun sendForgottenMembershipCardVerifyCode(
        @Body body: ForgottenMembershipCardsRequestBody,
        @Query("isVoice") isVoice: Boolean,
    ): Response<ApiResult<Any>>

    @POST("webapi/MemberCard/VerifyForgottenMembershipCardVerifyCode")
    suspend fun verifyForgottenMembershipCardVerifyCode(
        @Body body: ForgottenMembershipCardsRequestBody,
        @Query("verifyCode") verifyCode: String,
    ): Response<ApiResult<Any>>

    /**
     * The answer is parsed into MemberRewardPoint itself, not an ApiResult.
     */
    @GET("webapi/RewardPoint/GetMemberRewardPoint")
    suspend fun getMemberRewardPoint(@Query("activityId") activityId: Int): Response<MemberRewardPoint>

    /**
     * The list arrives inside ApiResult's data, under a Response that still has to be checked for
     * HTTP success.
     */
    @GET("webapi/RewardPoint/GetRewardPointList")
    suspend fun getRewardPointList(@Query("memberId") memberId: Int): Response<ApiResult<List<RewardPointList>>>

    /**
     * The barcode goes in the query string, where Retrofit URL-encodes it.
     */
    @GET("webapi/Poya/GetScanResult")
    suspend fun getPoyaScanResult(@Query("storeId") storeId: Int, @Query("barcode") barcode: String): Response<ApiResult<Any>>

    /**
     * A POST that sends its values as query parameters with no body; the member photo calls and
     * bindLineAccount below do the same.
     */
    @POST("webapi/Member/InsertOrUpdateCarrierCode")
    suspend fun insertOrUpdateCarrierCode(@Query("memberId") memberId: Int, @Query("carrierCode") carrierCode: String): Response<ApiResult<Any>>

    /**
     * isSkipCampaign is written as true or false, and the answer is IsHasRefereeInfo with no
     * ApiResult wrapper.
     */
    @GET("webapi/Referee/GetIsHasReferee")
    suspend fun getIsHasReferee(
        @Query("shopId") shopId: Int,
        @Query("refereeCode") refereeCode: String,
        @Query("isSkipCampaign") isSkipCampaign: Boolean,
    ): Response<IsHasRefereeInfo>

    @GET("webapi/Referee/GetLocationRefereeSetting")
    suspend fun getLocationRefereeSetting(@Query("shopId") shopId: Int): Response<LocationRefereeSetting>

    @GET("webapi/MemberCard/GetIsMemberCardForgottenEnable")
    suspend fun getIsMemberCardForgottenEnable(@Query("memberId") memberId: Int): Response<ApiResult<Boolean>>

    /**
     * pageIndex pages the list, and the data comes back untyped as Any.
     */
    @GET("webapi/TradesOrder/GetLatestPurchasedList")
    suspend fun getLatestPurchasedList(@Query("memberId") memberId: Int, @Query("pageIndex") pageIndex: Int): Response<ApiResult<Any>>

    @GET("webapi/ShoppingCart/GetMatchedCartSalePageList")
    suspend fun getMatchedCartSalePageList(
        @Query("shopId") shopId: Int,
        @Query("pageIndex") pageIndex: Int,
        @Query("cartId") cartId: String,
    ): Response<ApiResult<Any>>

    /**
     * Sends no parameters; this call and the parameterless VipMember and Crm calls below are bare
     * GETs of their paths.
     */
    @GET("webapi/MemberCard/GetMemberCardMeta")
    suspend fun getMemberCardMeta(): Response<ApiResult<Any>>

    @GET("webapi/MemberCard/GetMemberCardOperationSettings")
    suspend fun getMemberCardOperationSettings(): Response<ApiResult<MemberCardOperationSettings>>

    @POST("webapi/Member/RemoveMemberPhoto")
    suspend fun removeMemberPhoto(@Query("memberId") memberId: Int): Response<ApiResult<Any>>

    @POST("webapi/Member/StartUploadMemberPhoto")
    suspend fun startUploadMemberPhoto(@Query("memberId") memberId: Int, @Query("photoPath") photoPath: String): Response<ApiResult<Any>>

    /**
     * Despite its Get name, this is a POST that carries SkuPostRawData as the request body.
     */
    @POST("webapi/SalePage/GetSellingQtyListNew")
    suspend fun getSellingQtyListNew(@Body body: SkuPostRawData): Response<ApiResult<Any>>

    /**
     * Like getActivityDetail, this returns the body itself, so HTTP errors are thrown; like
     * bindMemberCard, its data is untyped.
     */
    @GET("webapi/Video/GetVideoDetail")
    suspend fun getVideoDetail(@Query("videoId") videoId: Int): ApiResult<Any>

    @GET("webapi/Video/GetVideoList")
    suspend fun getVideoList(
        @Query("shopId") shopId: Int,
        @Query("pageIndex") pageIndex: Int,
        @Query("pageSize") pageSize: Int,
    ): ApiResult<Any>

    /**
     * Returns the bare ApiResult, so an HTTP error is thrown from the call.
     */
    @GET("webapi/Member/GetVIPMemberHashInfo")
    suspend fun getVIPMemberHashInfo(@Query("memberId") memberId: Int): ApiResult<Any>

    /**
     * mode is sent as a number and source as text; the answer is LineBindingPrivacyPolicy itself.
     */
    @GET("webapi/Line/GetLineBindingPrivacyPolicy")
    suspend fun getLineBindingPrivacyPolicy(@Query("mode") mode: Int, @Query("source") source: String): Response<LineBindingPrivacyPolicy>

    @GET("webapi/VipMember/GetVipMemberData")
    suspend fun getVipMemberData(): Response<VipMemberDataRoot>

    @GET("webapi/VipMember/GetVipMemberDisplaySettings")
    suspend fun getVipMemberDisplaySettings(): Response<VIPMemberDisplaySettings>

    @GET("webapi/VipMember/GetVipMemberDisplayLink")
    suspend fun getVipMemberDisplayLink(): Response<VipMemberDisplayLink>

    @GET("webapi/VipMember/GetPresentStatus")
    suspend fun getPresentStatus(@Query("presentType") presentType: String): Response<PresentStatus>

    @GET("webapi/VipMember/GetMemberZoneSettings")
    suspend fun getMemberZoneSettings(): Response<BrivanorSettingListReturnCode>

    @GET("webapi/VipMember/GetMembershipCardInfo")
    suspend fun getMembershipCardInfo(): Response<ApiResult<MembershipCardInfo>>

    /** The signed-in member's multipass token for the payment wallet. */
    @GET("webapi/Wallet/GetMultipassToken")
    suspend fun getWalletMultipassToken(@Query("memberCode") memberCode: String): Response<ApiResult<String>>

    /**
     * The point total and the store credit account come wrapped in ApiResult; the full cost gift
     * comes as its own type.
     */
    @GET("webapi/VipMember/GetTotalBalancePoint")
    suspend fun getTotalBalancePoint(): Response<ApiResult<TotalBalancePointData>>

    @GET("webapi/VipMember/GetStoreCreditAccount")
    suspend fun getStoreCreditAccount(): Response<ApiResult<StoreCreditAccountData>>

    @GET("webapi/VipMember/GetFullCostGift")
    suspend fun getFullCostGift(): Response<FullCostGift>

    @GET("webapi/VipMember/GetEmployeeReferralInfo")
    suspend fun getEmployeeReferralInfo(): Response<ApiResult<EmployeeReferralInfo>>

    @GET("webapi/VipMember/GetRegistrationSettingMember")
    suspend fun getRegistrationSettingMember(): Response<ApiResult<RegistrationSettingMember>>

    /**
     * Combines a body with six query parameters in one POST; the four option flags are each sent
     * as true or false, and guid as text.
     */
    @POST("webapi/VipMember/UpdateVipMemberRegistration")
    suspend fun updateVipMemberRegistration(
        @Body postData: VipMemberPostData,
        @Query("type") type: Int,
        @Query("guid") guid: String,
        @Query("option1") option1: Boolean,
        @Query("option2") option2: Boolean,
        @Query("option3") option3: Boolean,
        @Query("option4") option4: Boolean,
    ): Response<VipMemberRegistrationResult>

    /**
     * The three Crm answers are parsed into their own types without ApiResult.
     */
    @GET("webapi/Crm/GetMemberTierData")
    suspend fun getCrmMemberTierData(): Response<CrmMemberTierData>

    @GET("webapi/Crm/GetShopMemberCard")
    suspend fun getCrmShopMemberCard(): Response<CrmShopMemberCard>

    @GET("webapi/Crm/GetMemberPromotion")
    suspend fun getCrmMemberPromotion(): Response<PromotionDiscount>

    @GET("webapi/TradesOrder/GetShippingStatus")
    suspend fun getShippingStatus(): Response<ShippingStatus>

    @GET("webapi/Line/GetLineBindingStatus")
    suspend fun getLineBindingStatus(): Response<ApiResult<Boolean>>

    @GET("webapi/Line/GetLineJoiningRewardInfo")
    suspend fun getLineJoiningRewardInfo(): Response<ApiResult<LineJoiningRewardInfoData>>

    @POST("webapi/Line/BindLineAccount")
    suspend fun bindLineAccount(@Query("lineUserId") lineUserId: String): Response<ApiResult<Any>>

    /**
     * Not suspend: nothing is sent until the returned Call runs, either with execute, which blocks
     * the calling thread, or with enqueue, which calls back; a Call runs only once, so a retry
     * needs clone.
     */
    @POST("webapi/Notify/UpdateNotifyProfile")
    fun updateNotifyProfile(@Body body: NotifyProfileData): Call<NotifyProfileReturnCode>

    /**
     * Uses the same Call style as updateNotifyProfile.
     */
    @GET("webapi/Shop/GetShopStatus")
    fun getShopStatus(@Query("shopId") shopId: Int): Call<ApiResult<ShopStatus>>

    @GET("webapi/Shop/GetShopMessage")
    fun getShopMessage(@Query("shopId") shopId: Int): Call<ApiResult<ShopMessage>>

    /**
     * A Flowable return needs the RxJava 2 call adapter (NyRxJava2CallAdapterFactory) on the
     * Retrofit instance. The request starts on subscription, emits the one body and completes, and
     * a non-2xx status arrives through onError.
     */
    @GET("webapi/ECoupon/GetRefundECouponExchangePointEnabled")
    fun getRefundECouponExchangePointEnabled(@Query("shopId") shopId: Int): Flowable<ApiResult<RefundECouponExchangePointEnabled>>

    /**
     * POSTs the request body and emits the whole location list as a single item.
     */
    @POST("webapi/Location/GetLocationDetailList")
    fun getLocationDetailList(@Body body: LocationDetailListRequest): Flowable<ApiResult<List<LocationListDataList>>>

    /** A store's detail: phone, address, hours, pictures, intro and notes. */
    @GET("webapi/LocationV2/GetLocationDetail")
    suspend fun getLocationDetail(@Query("locationId") locationId: Int): Response<LocationDetailRoot>

    /** The quick checkout's payment of the order in [body]. */
    @POST("webapi/QuickCheckout/RequestPayment")
    suspend fun requestQuickCheckoutPayment(@Body body: QuickCheckoutRequestBody): ApiResult<QuickCheckoutPaymentData>

    /** The quick checkout order [orderId] of the cart session [sessionId], as its popup shows it. */
    @GET("webapi/QuickCheckout/GetOrderInfo")
    suspend fun getQuickCheckoutOrderInfo(
        @Query("orderId") orderId: String,
        @Query("sessionId") sessionId: String,
        @Query("source") source: String,
    ): ApiResult<app.quickcheckout.QuickCheckoutOrderInfo>

    /** Whether the member's PXPay pays the order [orderId] through PXPay Plus. */
    @GET("webapi/QuickCheckout/IsPxPayPlusUpgradeRequired")
    suspend fun isPxPayPlusUpgradeRequired(@Query("orderId") orderId: String): ApiResult<Boolean>

    /**
     * Another Flowable: one emission per subscription, and each new subscription sends the request
     * again.
     */
    @POST("webapi/ECoupon/GetMemberECouponStatusList")
    fun getMemberECouponStatusList(@Body body: ECouponStatusListBody): Flowable<ApiResult<ECouponStatusList>>
}
