/*
 * Fetches the logged-in member's collection ids for the configured shop and puts "-1" first in
 * every result. One variant swallows failures other than cancellation and falls back to just "-1".
 * The other runs the call through runWithErrorCode with an ErrorCodeMapper, which logs the failure
 * and wraps it in a DisplayCodeException.
 */
package app.membercollection

import android.util.Log
import app.api.ApiServiceLocator
import app.util.CrashLogger
import com.torlanix.base.config.AppConfig
import com.torlanix.base.retrofit.DisplayCodeException
import app.main.ui.PreferenceStore
import errorcode.ErrorCodeModel
import errorcode.runWithErrorCode
import login.LoginState
import kotlinx.coroutines.CancellationException

class MemberCollectionRepo {
    suspend fun fetchMemberCollectionIds(): List<String> {
        val memberCollectionIds =
            if (LoginState.isLoggedIn()) {
                // Cancellation is rethrown so that coroutine cancellation still propagates; any
                // other failure becomes an empty list, which yields ["-1"].
                runCatching {
                    ApiServiceLocator
                        .getMemberCollectionIds(AppConfig.shopId, PreferenceStore().getMemberCode())
                        .data.orEmpty()
                }.onFailure { if (it is CancellationException) throw it }.getOrDefault(emptyList())
            } else {
                emptyList()
            }

        // For example, a logged-out member or a failed call gives ["-1"], and ids a, b give ["-1",
        // a, b].
        return ArrayList<String>().apply {
            add("-1")
            addAll(memberCollectionIds)
        }
    }

    suspend fun fetchMemberCollectionIdsWithErrorCode(errorCodeModel: ErrorCodeModel.Scope): List<String> {
        val memberCollectionIds =
            if (LoginState.isLoggedIn()) {
                runWithErrorCode(
                    ErrorCodeMapper(errorCodeModel),
                ) {
                    // A null data payload throws here and goes through runWithErrorCode's error
                    // handling, whereas the first variant turns null into an empty list.
                    ApiServiceLocator
                        .getMemberCollectionIds(AppConfig.shopId, PreferenceStore().getMemberCode())
                        .data!!
                        .run {
                            ArrayList<String>().apply {
                                add("-1")
                                addAll(this@run)
                            }
                        }
                }
            } else {
                // Logged-out members get just "-1", the same as in the first variant.
                listOf("-1")
            }
        return memberCollectionIds
    }

    class ErrorCodeMapper(private val errorCodeModel: ErrorCodeModel.Scope) : Function1<Throwable, DisplayCodeException> {
        override fun invoke(throwable: Throwable): DisplayCodeException {
            // Every failure maps to the same CDN code built from "007" and "99" in the given
            // scope, and it is logged to CrashLogger and Logcat before being wrapped.
            val errorCode = ErrorCodeModel.createCode(ErrorCodeModel.ApiType.CDN, "007", "99", errorCodeModel)
            CrashLogger.instance.logErrorCode(errorCode, throwable)
            Log.e("ErrorCodeError", "ErrorCode $errorCode", throwable)
            return DisplayCodeException(errorCode)
        }
    }
}
