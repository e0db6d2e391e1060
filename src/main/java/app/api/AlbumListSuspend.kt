/*
 * Suspending call that fetches one page of a shop's album list.
 */
package app.api

suspend fun getAlbumList(
    shopId: Int,
    pageIndex: Int,
    pageSize: Int
) = WebApiClient.getWebApiServiceKt().getAlbumList(shopId, pageIndex, pageSize)
