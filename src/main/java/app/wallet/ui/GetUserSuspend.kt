/*
 * Suspending shortcut that fetches a user by id and token through the repository's wallet API.
 */
package app.wallet.ui

suspend fun GetUserSuspend(repo: WalletRepo, id: String, token: String) = repo.api.api.getUser(id, token)
