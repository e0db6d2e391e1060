package productcard.spec

/** Checks the specs a product asks for ([conditions]) against those its card's list offers ([specList]). */
object SpecChecker {
    fun check(conditions: List<String>, specList: List<String>): SpecCheckResult = when {
        conditions.isEmpty() -> SpecCheckResult.NotRequired
        specList.isEmpty() -> SpecCheckResult.Redirect
        specList.containsAll(conditions) -> SpecCheckResult.Matched
        else -> SpecCheckResult.Unmatched(conditions - specList.toSet())
    }
}
