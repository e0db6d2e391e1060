/*
 * Enumerates the two content fit options, FILL and FIT.
 */
package app.view

enum class ContentFit {
    FILL,
    FIT
}
