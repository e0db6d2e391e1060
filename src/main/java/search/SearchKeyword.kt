/*
 * Caps a search keyword at its first 100 characters; shorter keywords pass through unchanged.
 */
package search

fun truncateKeyword(keyword: String): String {
  val lengthLimit = 100
  return keyword.take(lengthLimit)
}
