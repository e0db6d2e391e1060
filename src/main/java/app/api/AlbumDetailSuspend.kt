/*
 * Suspending call that fetches one album's detail from the web API service.
 */
package app.api

suspend fun getAlbumDetail(albumId: Int) = WebApiClient.getWebApiServiceKt().getAlbumDetail(albumId)
