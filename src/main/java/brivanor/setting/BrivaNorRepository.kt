package brivanor.setting

import android.content.Context
import app.api.ApiServiceLocator
import app.main.ui.PreferenceStore
import app.member.MemberData
import app.network.ApiResponseMapper
import com.torlanix.data.model.brivanor.PresentStatus

/** The member settings' data: the member's registration and the registration present's status. */
class BrivaNorRepository(val context: Context, val memberData: MemberData) {
    val preferenceStore = PreferenceStore()

    suspend fun loadMemberData(): MemberData =
        MemberData(ApiResponseMapper.map(ApiServiceLocator.getWebApiService().getRegistrationSettingMember()).data)

    /** Whether the present for completing the registration (the open-card present) can be taken. */
    suspend fun getPresentStatus(): PresentStatus =
        ApiResponseMapper.map(ApiServiceLocator.getWebApiService().getPresentStatus("OpenCard"))
}
