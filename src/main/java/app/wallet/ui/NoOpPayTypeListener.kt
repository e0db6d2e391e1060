/*
 * A PayType listener whose invoke ignores the type it receives and does nothing.
 */
package app.wallet.ui

import com.garravio.sdk.wallet.data.paytype.PayType

internal object NoOpPayTypeListener : (PayType) -> Unit {
    override fun invoke(type: PayType): Unit {}
}
