package permission

/** Goes on with a permission request after its rationale was shown. */
fun interface RationaleAction {
    fun invoke()
}
