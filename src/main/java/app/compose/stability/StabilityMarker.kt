/*
 * Declares an empty class with no members or state.
 */
package app.compose.stability

class StabilityMarker
