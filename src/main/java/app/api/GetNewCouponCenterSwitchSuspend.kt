/*
 * Fetches a member's new coupon-center switch from cdnService and maps the result through
 * ApiResponseMapper.
 */
package app.api

import app.network.ApiResponseMapper

suspend fun GetNewCouponCenterSwitchSuspend(memberId: Int) =
    ApiResponseMapper.map(cdnService.getNewCouponCenterSwitch(memberId))
