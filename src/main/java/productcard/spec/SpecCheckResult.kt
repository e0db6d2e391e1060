package productcard.spec

/** Whether a product's specs can be picked on its card. */
sealed class SpecCheckResult {
    /** The product asks for no spec. */
    object NotRequired : SpecCheckResult()

    /** The card offers every spec that the product asks for. */
    object Matched : SpecCheckResult()

    /** The card lacks these specs of the product. */
    data class Unmatched(val conditions: List<String>) : SpecCheckResult()

    /** The card offers no specs at all: the product is bought on its page. */
    object Redirect : SpecCheckResult()
}
