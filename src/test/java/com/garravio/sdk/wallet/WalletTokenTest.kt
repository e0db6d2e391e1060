/*
 * These tests call the wallet API client that buildSdkConfig returns directly, from runBlocking,
 * against the backend held by WalletActivityTest, and check the Outcome each answer is mapped to.
 * login supplies the first requestToken. Each successful answer carries a new token for the next
 * call, while older, missing or superseded tokens come back as SharedFail codes. Other failures
 * stay Fail with their status and parsed ErrorBody. ErrorBody.Parser is also checked on raw
 * strings, and the last test covers buildSdkConfig failing without a key.
 */
package com.garravio.sdk.wallet

import app.wallet.ui.WalletStabilityMarker
import backend.ShopBackend
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import storage.PreferenceStore

/** The wallet API client's access-token rotation and error bodies, against the stand-in wallet backend. */
@RunWith(RobolectricTestRunner::class)
class WalletTokenTest {
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        WalletActivityTest.backend
        PreferenceStore(app).storage.sharedPreferences.edit().putString("pubableKey", "pk_shop2_wallet").commit()
    }

    /**
     * The login must succeed and carry a token; otherwise the cast or the !! throws and fails the
     * test.
     */
    private suspend fun login(repo: app.wallet.ui.WalletRepo): String {
        val login = awaitResponseWithBody { repo.api.api.multipassLogin(LoginData("mp-M1001", false)) }
        return ((login as Outcome.Success).data.requestToken)!!
    }

    @Test
    fun eachAnswerRotatesTheTokenAndOldOrForeignTokensAreSharedErrors() = runBlocking {
        // buildSdkConfig reads the pubableKey that setUp committed.
        val repo = app.buildSdkConfig()
        val first = login(repo)
        val user = awaitResponseWithBody { repo.api.api.getUser(first, "U-1001") }
        user as Outcome.Success
        assertEquals("Active", user.data.status)
        // The getUser answer carries a token that differs from the one sent, which is the rotation
        // under test.
        val second = user.data.requestToken!!
        assertNotEquals(first, second)

        // The replaced token is abandoned; no token is unauthorized.
        assertEquals(Outcome.SharedFail(SharedErrorCode.TokenAbandoned), awaitResponseWithBody { repo.api.api.getUser(first, "U-1001") })
        assertEquals(Outcome.SharedFail(SharedErrorCode.TokenUnauthorized), awaitResponseWithBody { repo.api.api.getUser(null, "U-1001") })

        // A new login elsewhere makes the earlier login's token a duplicated login.
        login(repo)
        assertEquals(Outcome.SharedFail(SharedErrorCode.DuplicatedLoginDetected), awaitResponseWithBody { repo.api.api.getUser(second, "U-1001") })
    }

    @Test
    fun otherFailuresKeepTheirStatusAndErrorBody() = runBlocking {
        // An unknown multipass is not a shared error. It stays a Fail with status 400 and the
        // body's errorCode.
        val unknown = awaitResponseWithBody { app.buildSdkConfig().api.api.multipassLogin(LoginData("mp-nobody", false)) }
        unknown as Outcome.Fail
        assertEquals(400, unknown.errorData.statusCode)
        assertEquals("MultipassInvalid", unknown.errorData.body.errorCode)

        // A key the backend does not know yields 401. setUp commits the usual key again before the
        // next test.
        PreferenceStore(app).storage.sharedPreferences.edit().putString("pubableKey", "pk_other").commit()
        val foreign = awaitResponseWithBody { app.buildSdkConfig().api.api.getSettings() } as Outcome.Fail
        assertEquals(401, foreign.errorData.statusCode)
    }

    @Test
    fun errorBodiesCarryPasscodeCountsAndUnreadableOnesAreSystemErrors() {
        val body = ErrorBody.Parser.parse(
            """{"errorCode":"UserPasscodeIncorrect","message":"Wrong passcode","data":{"retryLimit":5,"attemptsCount":2}}"""
        )
        assertEquals("UserPasscodeIncorrect", body.errorCode)
        assertEquals(PasscodeEnterErrorData(retryLimit = 5, attemptsCount = 2), body.data)

        // GrantIncorrect maps its data to the single WalletStabilityMarker.INSTANCE, whatever that
        // object holds.
        assertSame(WalletStabilityMarker.INSTANCE, ErrorBody.Parser.parse("""{"errorCode":"GrantIncorrect","message":"x","data":{"a":1}}""").data)
        // Both unparseable text and a null body become the SystemError code.
        assertEquals("SystemError", ErrorBody.Parser.parse("not json").errorCode)
        assertEquals("SystemError", ErrorBody.Parser.parse(null).errorCode)
    }

    @Test
    fun withoutAPublishableKeyNoClientIsBuilt() {
        PreferenceStore(app).storage.sharedPreferences.edit().remove("pubableKey").commit()
        // runCatching keeps the exception. If none is thrown, error is null and the assertion
        // fails.
        val error = runCatching { app.buildSdkConfig() }.exceptionOrNull()
        assertTrue(error?.message == "no publishable key")
    }
}
