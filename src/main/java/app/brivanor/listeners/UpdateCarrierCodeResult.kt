/*
 * Holds whether a carrier code update succeeded and an optional message.
 */
package app.brivanor.listeners

data class UpdateCarrierCodeResult(
    @JvmField val isSuccess: Boolean,
    @JvmField val message: String?,
) {
    override fun toString(): String =
        "UpdateCarrierCodeWrapper(isSuccess=$isSuccess, message=$message)"
}
