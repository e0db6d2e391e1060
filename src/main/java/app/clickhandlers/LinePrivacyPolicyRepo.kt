/*
 * Fetches privacy-policy HTML for the given mode, returning the response data only when its return
 * code equals API0001, and an empty string otherwise or when data is null.
 */
package app.clickhandlers

import app.api.ApiServiceLocator
import com.torlanix.data.model.brivanor.LineBindingPrivacyPolicy
import app.network.ApiResponseMapper
import returncode.ReturnCode

class LinePrivacyPolicyRepo(val mode: Int) {

    suspend fun fetchPrivacyPolicyHtml() : String {
        val f = ApiResponseMapper.map(ApiServiceLocator.getWebApiService().getLineBindingPrivacyPolicy(mode, "Android"))
        val privacy = f as LineBindingPrivacyPolicy
        return privacy.takeIf { it.returnCode == ReturnCode.API0001.toString() }?.data ?: ""
    }
}
