/*
 * Declares a singleton object with no members or behavior here.
 */
package quanelor

object StabilityMarkerTwo
