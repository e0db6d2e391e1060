package cardmanager.callbacks

import app.api.BindMemberCardSuspend
import com.torlanix.base.config.AppConfig
import com.torlanix.data.model.brivanor.MemberBindCardRequestBody

/** The forgotten-card flow's calls to the web API. */
class QuaneLorRepository {
    /** Binds card [code] to the signed-in member; true when the web API took it. */
    suspend fun bindCard(code: String): Boolean =
        BindMemberCardSuspend(MemberBindCardRequestBody(AppConfig.shopId(), code)).returnCode == "API0001"
}
