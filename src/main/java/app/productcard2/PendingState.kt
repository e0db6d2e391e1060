/*
 * Two states, Pending or Completed, each a single object that carries no data.
 */
package app.productcard2

sealed class PendingState {
    object Pending : PendingState()

    object Completed : PendingState()
}
