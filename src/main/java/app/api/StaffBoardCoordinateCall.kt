/*
 * Posts a staff board coordinate request body to the FTS service on the IO dispatcher and maps the
 * response through ApiResponseMapper; FtsApiServiceHolder must be assigned first.
 */
package app.api

import app.network.ApiResponseMapper
import com.torlanix.data.model.staffboard.StaffBoardCoordinateRequestBody
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class StaffBoardCoordinateCall(
    private val requestBody: StaffBoardCoordinateRequestBody,
) {
    suspend fun execute() = withContext(Dispatchers.IO) {
        ApiResponseMapper.map(
            FtsApiServiceHolder.ftsApiService
                .getStaffBoardCoordinate(requestBody)
        )
    }
}
