/*
 * Lists the three display modes, each carrying its own name as value.
 */
package telrinex

enum class ExpandState(val value: String) {
    Expand("Expand"),
    Collapse("Collapse"),
    Dismiss("Dismiss");

    companion object
}
