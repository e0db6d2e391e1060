package com.torlanix.brivanor.v3.cardmanager

import app.api.ComplexMemberInfoCoroutine
import app.api.MemberCardOperationSettingsCall
import app.main.ui.PreferenceStore
import com.torlanix.data.model.apiresponse.ApiResult
import com.torlanix.data.model.brivanor.MemberCardOperationSettings
import com.torlanix.data.model.member.ComplexMemberInfo
import prefs.AppPreferences

/** The signed-in member's cards from the web API, and the default card code kept in [memberPrefs]. */
class MemberCardManagerRepository(val memberPrefs: AppPreferences) {
    /** The member's cards as last loaded. */
    var memberCards: List<MemberCardData> = emptyList()
    var defaultCardCode: String? = null
    var operationSettings: MemberCardOperationSettings? = null

    private suspend fun memberInfo(): ComplexMemberInfo? {
        @Suppress("UNCHECKED_CAST")
        val result = ComplexMemberInfoCoroutine(PreferenceStore().cardId.toInt(), false, true).execute() as ApiResult<ComplexMemberInfo>
        return result.data.takeIf { result.returnCode == "API0001" }
    }

    /** Loads the member's cards into [memberCards] and returns the default one. */
    suspend fun loadMemberCardData(): MemberCardData? {
        memberCards = memberInfo()?.memberCards.orEmpty().map { MemberCardData(it.code, it.points, it.isDefault) }
        return memberCards.firstOrNull { it.isDefault }
    }

    /** The default card's code: the web API's, else the one saved when it was last set here. */
    suspend fun fetchDefaultCode(): String? =
        memberInfo()?.memberCards?.firstOrNull { it.isDefault }?.code
            ?: memberPrefs.sharedPreferences.getString("com.login.member.default.card.code", null)

    /** The shop's member card settings. */
    suspend fun fetchOperationSettings(): MemberCardOperationSettings? =
        MemberCardOperationSettingsCall().execute().takeIf { it.returnCode == "API0001" }?.data
}
