package referral

import com.torlanix.data.model.referee.RefereeRegisterType

/** The outcome of binding the member to a referee; on failure, the name and code the member is already bound to. */
class RefereeBindingResult(
    @JvmField val success: Boolean,
    @JvmField val registerType: RefereeRegisterType?,
    @JvmField val boundName: String?,
    @JvmField val boundCode: String?,
)
