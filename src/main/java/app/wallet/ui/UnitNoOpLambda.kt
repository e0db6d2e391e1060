/*
 * Empty () -> Unit callback; the companion holds one shared instance.
 */
package app.wallet.ui

/** No-op callback */
class UnitNoOpLambda : Function0<Unit> {
    override fun invoke() {
    }

    companion object {
        val instance = UnitNoOpLambda()
    }
}
