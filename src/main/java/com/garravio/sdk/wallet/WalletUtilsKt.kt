/*
 * Shared helpers for the wallet screens: building the repository config from stored settings,
 * formatting amounts, parsing timestamps, reading launch intents, wiring back handling and
 * fragment-result listeners, and wrapping Retrofit calls. The two await functions turn a Response
 * into an Outcome. A success carries the body and any access token found in the headers. A
 * recognised shared error code becomes SharedFail, other failures become Fail with the HTTP
 * status, and thrown exceptions become Error. observeTokenState shows an error dialog for each
 * shared error code its view model emits and forwards each new token to the caller. The fragment
 * helpers register against viewLifecycleOwner, so they must be called after the view exists.
 */
package com.garravio.sdk.wallet

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.ImageView
import androidx.activity.OnBackPressedCallback
import androidx.activity.addCallback
import androidx.annotation.DrawableRes
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResult
import coil.ImageLoader
import coil.load
import app.wallet.ui.AddCreditCardResultListener
import app.wallet.ui.EmptyResult
import app.wallet.ui.ErrorData
import app.wallet.ui.BannerState as StringIds
import app.wallet.ui.WalletInfo
import app.wallet.ui.WalletRepo
import app.wallet.ui.WalletRequestBase
import app.wallet.ui.WalletStabilityMarker
import app.wallet.ui.showErrorDialog
import java.math.RoundingMode
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.text.NumberFormat
import java.time.LocalDateTime
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter
import java.time.format.DateTimeFormatterBuilder
import java.util.Date
import java.util.Locale
import androidx.fragment.app.FragmentResultListener
import coil.decode.GifDecoder
import coil.request.repeatCount
import retrofit2.Response
import settings.SdkSettings
import storage.PreferenceStore
import kotlinx.coroutines.CancellationException

/**
 * Intent extra keys read by parseWalletIntent.
 */
const val WALLET_MULTI_PASS = "walletMultiPass"
const val WALLET_VERIFY = "shouldWalletVerify"
const val WALLET_WELCOME = "shouldWalletWelcome"
const val WALLET_LANDING = "walletLanding"

/**
 * Throws when no publishable key has been stored, so no repository is built without one; the
 * domain and variant come from the current SDK settings.
 */
fun Context.buildSdkConfig(): WalletRepo {
    val storage = PreferenceStore(this)
    val settings = SdkSettings(this)
    val pubableKey = storage.storage.sharedPreferences.getString("pubableKey", null)
        ?: throw Exception("no publishable key")
    val environment = settings.environment()
    val variant = settings.variant()
    return WalletRepo(environment.domain, pubableKey, variant.value)
}

inline fun <reified T : WalletViewModel> Fragment.observeTokenState(viewModel: T, crossinline onUpdateToken: (String) -> Unit) {
    viewModel.sharedErrorCodeLiveData.observe(viewLifecycleOwner) {
        it ?: return@observe
        // Null emissions are skipped. The when is used as an expression, so it must cover every
        // SharedErrorCode value, and any new value needs a message here.
        val errorMessage = when (it) {
            SharedErrorCode.TokenUnauthorized -> getString(StringIds.error_dialog_system_description)
            SharedErrorCode.TokenAbandoned -> getString(StringIds.error_token_abandoned)
            SharedErrorCode.DuplicatedLoginDetected -> getString(StringIds.dialog_duplicated_detected_desc)
        }
        requireActivity().showErrorDialog(description = errorMessage,
            onClick = DialogDismissHandler(it)
        )
    }

    // Each non-null token emission goes to onUpdateToken; null emissions are ignored.
    viewModel.requestTokenLiveData.observe(viewLifecycleOwner) {
        it ?: return@observe
        onUpdateToken(it)
    }
}

/**
 * The amount is in minor units: with fractionDigits 2, 12345 becomes 123.45 and prints with
 * exactly two decimals, the currency code in place of the symbol, and the currency's own
 * separators. The surrounding pattern comes from the default locale's currency format.
 */
fun formatCurrency(amount: Int, currency: WalletCountryCode): String {
    val currencyValue = amount.toBigDecimal().movePointLeft(currency.fractionDigits)
    val numberFormat = NumberFormat.getCurrencyInstance() as DecimalFormat
    numberFormat.maximumFractionDigits = currency.fractionDigits
    numberFormat.minimumFractionDigits = currency.fractionDigits

    val symbols = DecimalFormatSymbols()
    symbols.currencySymbol = currency.currencyCode
    symbols.internationalCurrencySymbol = currency.currencyCode
    symbols.decimalSeparator = currency.decimalSeparator
    symbols.groupingSeparator = currency.groupingSeparator
    numberFormat.decimalFormatSymbols = symbols
    numberFormat.roundingMode = RoundingMode.DOWN
    return numberFormat.format(currencyValue)
}

/**
 * Accepts only a local date and time followed by a literal Z, read as UTC. Fractional seconds are
 * allowed, but an offset such as +01:00, or any other parse failure, yields null instead of
 * throwing.
 */
fun String.parseIsoDateTime(): Date? {
    return try {
        val formatter = DateTimeFormatterBuilder().append(DateTimeFormatter.ISO_LOCAL_DATE).appendLiteral('T')
            .append(DateTimeFormatter.ISO_LOCAL_TIME).appendLiteral('Z').toFormatter(Locale.ROOT)

        val ldt = LocalDateTime.parse(this, formatter)
        Date.from(ldt.toInstant(ZoneOffset.UTC))
    } catch (ex: Exception) {
        null
    }
}

/**
 * The callback is bound to viewLifecycleOwner and disables itself after its first run, so later
 * back presses go to the next enabled callback or to the default handling. With isHandlingService,
 * the go-back fragment result is set before onBack runs.
 */
inline fun Fragment.addBackCallback(crossinline onBack: () -> Unit, isHandlingService: Boolean = false): OnBackPressedCallback {

    return requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
        if (isHandlingService) {
            setFragmentResult(BackPressHandlerFragment.GO_BACK_FRAGMENT_REQUEST, Bundle())
        }
        onBack()
        isEnabled = false
    }
}

fun <T> ArrayList<T>.findFirstIndex(predicate: (T) -> Boolean): Int? {
    // Collects every matching index and keeps the first: a predicate matching positions 1 and 2
    // gives 1, and an empty list gives null.
    val indices = mapIndexedNotNull { index, value -> index.takeIf { predicate(value) } }
    // Falls back to the first index when nothing matches in a non-empty list
    return indices.ifEmpty { if (isNotEmpty()) listOf(0) else emptyList() }.firstOrNull()
}

/**
 * Returns null when the intent is null, has no multi-pass string, or has a landing value that does
 * not parse. Verify defaults to true and welcome defaults to false.
 */
fun parseWalletIntent(intent: Intent?): WalletInfo? {
    val walletMultiPass = intent?.getStringExtra(WALLET_MULTI_PASS)
    val shouldWalletWelcome = intent?.getBooleanExtra(WALLET_WELCOME, false) ?: false
    val shouldWalletVerify = intent?.getBooleanExtra(WALLET_VERIFY, true) ?: true
    val landing = VerifyMode.Parser.parse(intent?.getStringExtra(WALLET_LANDING))
    return if (walletMultiPass != null && landing != null) {
        WalletInfo(walletMultiPass, landing, shouldWalletVerify, shouldWalletWelcome)
    } else {
        null
    }
}

/**
 * Registered on the activity's fragment manager, so results set there reach it; the listener is
 * removed when the view lifecycle is destroyed.
 */
fun Fragment.listenForCardAdded(onSuccess: () -> Unit) {
    requireActivity().supportFragmentManager.setFragmentResultListener(
        "add.credit.card",
        viewLifecycleOwner, AddCreditCardResultListener(this, onSuccess)
    )
}

/**
 * The result bundle is read with the same key as the request; a missing entry reads as false.
 */
fun Fragment.listenForStoredValue(onResult: (Boolean) -> Unit) {
    requireActivity().supportFragmentManager.setFragmentResultListener(
        "stored.value.request",
        viewLifecycleOwner, FragmentResultListener { _, result -> onResult(result.getBoolean("stored.value.request")) }
    )
}

/**
 * Loads the errorId drawable through a loader with GIF decoding, showing the url drawable as the
 * placeholder; repeatCount(0) plays an animated image once without repeating.
 */
fun ImageView.loadImageWithPlaceholder(context: Context, @DrawableRes errorId: Int, @DrawableRes url: Int) {
    val request = ImageLoader.Builder(context)
        .components {
            add(GifDecoder.Factory())
        }
        .placeholder(url)
        .build()

    load(errorId, request) {
        repeatCount(0)
    }
}

suspend inline fun awaitResponseResult(crossinline execute: suspend () -> Response<Unit>): Outcome<WalletRequestBase> {
    return try {
        val result = execute.invoke()
        // The access-token header is matched case-insensitively, and a missing header leaves the
        // token null.
        val token =
            result.headers().names().find { it.equals("n1-access-token", ignoreCase = true) }?.let { key ->
                result.headers()[key]
            }

        return if (result.isSuccessful) {
            EmptyResult().also { if (token != null) it.requestToken = token }.let { Outcome.Success(it) }
        } else {
            val responseBody = result.errorBody()
            // A failed response is judged by its parsed error body: a recognised shared code
            // becomes SharedFail, and anything else becomes Fail with the HTTP status.
            val errorBody = ErrorBody.Parser.parse(responseBody?.string())

            val errorCode = SharedErrorCode.Parser.parse(errorBody.errorCode)
            if (errorCode != null) {
                Outcome.SharedFail(errorCode)
            } else {
                Outcome.Fail(ErrorData(result.code(), errorBody))
            }
        }
    } catch (ex: CancellationException) {
        throw ex
    } catch (ex: Exception) {
        Outcome.Error(ex)
    }
}

suspend inline fun <T : WalletRequestBase> awaitResponseWithBody(crossinline execute: suspend () -> Response<out T>): Outcome<T> {
    return try {
        val result = execute.invoke()
        val token =
            result.headers().names().find { it.equals("n1-access-token", ignoreCase = true) }?.let { key ->
                result.headers()[key]
            }

        val body = result.body()
        return if (result.isSuccessful) {
            // A successful response with no body is reported as Fail, with a NullBody error and
            // the response's status code.
            if (body == null) {
                return Outcome.Fail(ErrorData(result.code(), ErrorBody("NullBody", "Body is null", WalletStabilityMarker.INSTANCE)))
            }
            // The token is written onto the returned body object itself before it is wrapped in
            // Success.
            body.apply { if (token != null) requestToken = token }.let { Outcome.Success(it) }
        } else {
            val responseBody = result.errorBody()
            val errorBody = ErrorBody.Parser.parse(responseBody?.string())
            val errorCode = SharedErrorCode.Parser.parse(errorBody.errorCode)
            if (errorCode != null) {
                Outcome.SharedFail(errorCode)
            } else {
                Outcome.Fail(ErrorData(result.code(), errorBody))
            }
        }
    } catch (ex: CancellationException) {
        throw ex
    } catch (ex: Exception) {
        Outcome.Error(ex)
    }
}
