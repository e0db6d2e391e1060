/*
 * Reports whether any element of a equals any element of b, ignoring case. A null list gives
 * false, and two null elements count as equal through String?.equals.
 */
package app.membercollection

object StringListOverlap {

    @JvmStatic
    fun containsAnyIgnoreCase(a: List<String?>?, b: List<String?>?): Boolean {
        if (a != null) {
            for (s_a in a) {
                if (b != null) {
                    for (s_b in b) {
                        if (s_a.equals(s_b, ignoreCase = true)) {
                            return true
                        }
                    }
                }
            }
        }

        return false
    }
}
