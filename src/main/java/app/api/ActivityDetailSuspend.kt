/*
 * Suspending call that fetches one activity's detail for a shop and returns the service result
 * unmapped.
 */
package app.api

suspend fun getActivityDetail(activityId: Int, shopId: Int) = WebApiClient.getWebApiServiceKt().getActivityDetail(activityId, shopId)
