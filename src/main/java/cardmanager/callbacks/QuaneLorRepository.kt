package cardmanager.callbacks

import app.api.BindMemberCardSuspend
import app.api.ForgottenMembershipCardsCoroutine
import app.api.ApiServiceLocator
import app.network.ApiResponseMapper
import com.torlanix.base.config.AppConfig
import com.torlanix.data.model.apiresponse.ApiResult
import com.torlanix.data.model.brivanor.ForgottenMembershipCardsRequestBody
import com.torlanix.data.model.brivanor.MemberBindCardRequestBody
import quanelor.ForgottenCardItem

/** The forgotten-card flow's calls to the web API. */
class QuaneLorRepository {
    /** Binds card [code] to the signed-in member; true when the web API took it. */
    suspend fun bindCard(code: String): Boolean =
        BindMemberCardSuspend(MemberBindCardRequestBody(AppConfig.shopId(), code)).returnCode == "API0001"

    /** Sends a verify code to [cellPhone], as a text or by [isVoice] call. */
    suspend fun sendVerifyCode(cellPhone: String, isVoice: Boolean): ApiResult<Any> = ApiResponseMapper.map(
        ApiServiceLocator.getWebApiService().sendForgottenMembershipCardVerifyCode(body(cellPhone), isVoice),
    )

    /** Checks the [code] that [cellPhone] received. */
    suspend fun verifyCode(cellPhone: String, code: String): ApiResult<Any> = ApiResponseMapper.map(
        ApiServiceLocator.getWebApiService().verifyForgottenMembershipCardVerifyCode(body(cellPhone), code),
    )

    /** The cards of [cellPhone] not bound to a member yet (the phone verified first). */
    @Suppress("UNCHECKED_CAST")
    internal suspend fun forgottenCards(cellPhone: String): List<ForgottenCardItem> {
        val result = ForgottenMembershipCardsCoroutine(body(cellPhone)).execute() as ApiResult<Any>
        if (result.returnCode != "API0001") throw IllegalStateException(result.message)
        return (result.data as List<Map<String, Any?>>).map {
            ForgottenCardItem(it["Code"] as String, it["Title"] as String, it["CardImageUrl"] as? String ?: "")
        }
    }

    private fun body(cellPhone: String) = ForgottenMembershipCardsRequestBody(AppConfig.shopId(), cellPhone)
}
