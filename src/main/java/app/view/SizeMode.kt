/*
 * Three size modes, whose declaration order fixes their ordinal values.
 */
package app.view

enum class SizeMode {
    EXACT,

    INEXACT,

    AUTOMATIC
}
