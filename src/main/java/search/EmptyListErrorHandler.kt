/*
 * Error handler that swallows any throwable and yields an empty list, shared through one instance.
 */
package search

class EmptyListErrorHandler : (Throwable) -> List<Nothing> {
    companion object {
      val instance = EmptyListErrorHandler()
    }

  override fun invoke(it: Throwable): List<Nothing> {
    return emptyList()
  }
}
